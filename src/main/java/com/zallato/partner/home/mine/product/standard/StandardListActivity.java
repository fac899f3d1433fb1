/*
 * Lists a product's standards and opens StandardConfirmActivity for the one tapped. start packs
 * product name, guid and status into the intent, and onReady reads them back, builds the adapter,
 * sets up the recycler and calls onViewStateChanged, which asks StandardListPresenter to load the
 * list. onStandardListLoaded replaces the adapter's contents and decides whether the tip shows. A
 * successful EventStandardConfirmRst from the confirm screen triggers the same reload.
 */
package com.zallato.partner.home.mine.product.standard;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.entity.EventStandardConfirmRst;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 标准点列表页面
 */
public class StandardListActivity extends IBaseRefreshActivity
        implements StandardListView {
    /**
     * Built in onReady; its convert and item-click code read productName, productGuid and
     * productStatus, so those extras must be read first.
     */
    BaseAdapter<StandardInfo> adapter;
    @Bind(R.id.tv_standard_tip)
    TextView tvStandardTip;
    /**
     * 标准点列表
     */
    @Bind(R.id.gr_standard_list)
    GRecyclerView grStandardList;
    @Bind(R.id.view_empty)
    LinearLayout emptyView;
    /**
     * 产品id
     */
    private String productGuid;
    private String productName;
    /**
     * True only when the list holds more than one standard and at least one has app status 1.
     */
    private boolean hasConfirmable;
    private int productStatus;


    /**
     * These extra keys must match the ones read back in onReady.
     */
    public static void start(Activity context, String productName, String productGuid,
                             int productStatus) {
        Intent intent = new Intent(context, StandardListActivity.class);
        intent.putExtra("productName", productName);
        intent.putExtra("productGuid", productGuid);
        intent.putExtra("productStatus", productStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard_list;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("标准确认");
        if (getIntent() != null) {
            productName = getIntent().getStringExtra("productName");
            productGuid = getIntent().getStringExtra("productGuid");
            productStatus = getIntent().getIntExtra("productStatus", 0);
        }
        adapter = new BaseAdapter<StandardInfo>(this, R.layout.item_standard_info, new ArrayList<StandardInfo>()) {
            @Override
            public void convert(ViewHolder holder, StandardInfo item, int position) {

                // Every row shows the same product name from the intent, since all standards
                // belong to one product.
                holder.setText(R.id.tv_product_name, productName);
                holder.setText(R.id.tv_standard_code, item.getRealStandardCode());
                holder.setText(R.id.tv_date2, item.getUseTime());
                ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
                View cavContentArea = holder.getView(R.id.cl_content_area);
                // Enabled and selected are reset on each bind because holders are reused; without
                // this, a recycled row would keep a previous item's state.
                cavContentArea.setEnabled(true);
                cavContentArea.setSelected(false);
                // Status 1 is pending: selected, with the confirm link shown and no stamp; 0 is
                // disabled with the disable stamp; 2 is disabled and selected with the dqy stamp;
                // any other value keeps the enabled row with the in-use stamp.
                if (item.getPartnerAppStatus() == 1) {
                    // 显示待确认
                    holder.setVisible(R.id.tv_goto_confirm, true);
                    cavContentArea.setSelected(true);
                    ivStatus.setVisibility(View.GONE);
                } else if (item.getPartnerAppStatus() == 0) {
                    // 隐藏待确认
                    holder.setVisible(R.id.tv_goto_confirm, false);
                    cavContentArea.setEnabled(false);
                    // 显示等待中印章
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_status_disable);
                } else if (item.getPartnerAppStatus() == 2) {
                    holder.setVisible(R.id.tv_goto_confirm, false);
                    cavContentArea.setEnabled(false);
                    cavContentArea.setSelected(true);
                    // 显示待启用印章
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_status_dqy);
                } else {
                    // 隐藏待确认
                    holder.setVisible(R.id.tv_goto_confirm, false);
                    // 显示使用中印章
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_status_using);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<StandardInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final StandardInfo item, int position) {
                Intent it = new Intent(StandardListActivity.this, StandardConfirmActivity.class);
                // 传递产品Id，标准Id
                it.putExtra("productGuid", productGuid);
                it.putExtra("standardId", item.getId());
                // 传递产品状态
                it.putExtra("productStatus", productStatus);
                // Only a pending standard (status 1) opens in confirm mode; every other status
                // opens read-only.
                it.putExtra("isViewMode", item.getPartnerAppStatus() != 1);
                // True only for a pending standard when the list has more than one entry; for
                // example, three standards with one pending gives true for that one and false for
                // the others.
                it.putExtra("isNewStandard", item.getPartnerAppStatus() == 1 && adapter.getData().size() > 1);
                it.putExtra("standardStartTime", item.getUseTime());
                // A confirmation reaches this screen through the EventBus event handled in
                // onEvent.
                startActivityForResult(it, 1);
            }
        });
        grStandardList.addItemDecoration(new DividerDecoration(2));
        grStandardList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        grStandardList.setLayoutManager(manager);
        grStandardList.setLoadMoreEnabled(true);
        // The empty view stands in for the list when the adapter holds no items.
        grStandardList.setEmptyView(emptyView);
        // load data
        showLoading("");
        onViewStateChanged();
    }

    @Override
    public StandardListView getPresenterView() {
        return this;
    }

    @Override
    public StandardListPresenter createPresenter() {
        return new StandardListPresenter();
    }

    /**
     * 显示标准点列表
     */
    @Override
    public void onStandardListLoaded(boolean success, String errorMsg, ArrayList<StandardInfo> data) {
        // Ends both the initial loading and any pull-to-refresh before the result is checked, so
        // failures also stop the spinners.
        detachView();
        onRefreshFinish();
        if (success) {
            // On success the list is replaced, not appended; null or empty data leaves it empty so
            // the empty view shows.
            adapter.clear();
            if (data != null && data.size() > 0) {
                adapter.addAll(data);
            }
            hasConfirmable = false;
            tvStandardTip.setVisibility(View.GONE);
            // The tip needs more than one standard and a pending one; a single pending standard
            // leaves it hidden.
            if (adapter.getData().size() > 1) {
                for (StandardInfo info : adapter.getData()) {
                    if (info.getPartnerAppStatus() == 1) {
                        hasConfirmable = true;
                        tvStandardTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // On failure the items already shown are kept and only the error is shown.
            showToast(errorMsg);
        }
    }

    /**
     * 接收产品标准确认后的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventStandardConfirmRst event) {
        // Null events and failed confirmations are ignored; a success reloads the whole list on
        // the main thread, since the result touches views.
        if (event != null && event.success) {
            onViewStateChanged();
        }
    }

    @Override
    public void onViewStateChanged() {
        ((StandardListPresenter) presenter).loadStandardList(productGuid);
    }
}
