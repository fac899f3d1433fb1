/*
 * Lists the user's qualification certificates and opens the editor or the detail screen from them.
 * onReady sets up the toolbar's add action and the recycler view, then calls onLoadStart.
 * onViewStateChanged asks ZZListPresenter for the list, and onListLoaded replaces the adapter
 * contents. When the edit screen returns RESULT_OK for request code 1, the list is loaded again.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.zzzz.ZZListPresenter;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class ZZZZActivity extends IBaseRefreshActivity implements ZZListView {

    @Bind(R.id.gr_zz)
    GRecyclerView grZz;
    @Bind(R.id.empty_view)
    View emptyView;

    private BaseAdapter<ZZInfo> adapter;

    @Override
    protected void onReady() {
        setToolbarTitle("资质证照");
        setToolbarRightText("新增");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in create mode with no record.
                ZZDetailEditActivity.start(ZZZZActivity.this, null, true);
            }
        });

        initRecyclerView();

        onLoadStart();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zzzz;
    }

    private void initRecyclerView() {
        // Starts with an empty list; onListLoaded fills it.
        adapter = new BaseAdapter<ZZInfo>(this, R.layout.item_zz, new ArrayList<ZZInfo>()) {
            @Override
            public void convert(ViewHolder holder, ZZInfo item, int position) {
                holder.setText(R.id.tv_zz_name, item.getLicensesName());
                holder.setText(R.id.tv_zz_valid_date, DateUtil.convertDateFormat(item.getOverdueTime(), "yyyy-MM-dd"));
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                tvStatus.setText(item.getStatusStr());
                // Status codes 0 to 4 each get a text color and a matching background; any other
                // code leaves both unchanged.
                switch (item.getStatus()) {
                    case 0:
                        tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
                        break;
                    case 1:
                        tvStatus.setTextColor(Color.parseColor("#49B865"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                        break;
                    case 2:
                        tvStatus.setTextColor(Color.parseColor("#F85D5D"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_red);
                        break;
                    case 3:
                        tvStatus.setTextColor(Color.parseColor("#FFAB2E"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                        break;
                    case 4:
                        tvStatus.setTextColor(Color.parseColor("#AEAEAE"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_gray);
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ZZInfo>() {
            @Override
            public void onItemClick(ViewGroup p, View v, ZZInfo item, int pos) {
                // Opens ZZDetailActivity for the tapped record.
                ZZDetailActivity.start(ZZZZActivity.this, item);
            }
        });
        grZz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        grZz.addItemDecoration(new DividerDecoration(10));
        grZz.setAdapter(adapter);
        // The placeholder view is handed to the recycler view along with the adapter.
        grZz.setEmptyView(emptyView);
    }

    @Override
    public ZZListPresenter createPresenter() {
        return new ZZListPresenter();
    }

    @Override
    public ZZListView getPresenterView() {
        return this;
    }

    /**
     * Fetches the list; the result arrives in onListLoaded.
     */
    @Override
    public void onViewStateChanged() {
        ((ZZListPresenter) presenter).loadZZList();
    }

    /**
     * onRefreshFinish runs on both outcomes. On failure the old rows stay and a toast is shown; on
     * success a null list leaves the rows empty.
     */
    @Override
    public void onListLoaded(boolean isSuccess, String errMsg, ArrayList<ZZInfo> infoList) {
        detachView();
        onRefreshFinish();
        if (isSuccess) {
            adapter.clear();
            if (infoList != null) {
                adapter.addAll(infoList);
            }
        } else {
            showToast(errMsg);
        }
    }

    /**
     * Reloads only for request code 1 with RESULT_OK, which the edit screen sets after a
     * successful save or update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onLoadStart();
        }
    }
}
