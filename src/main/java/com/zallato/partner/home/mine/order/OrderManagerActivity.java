/*
 * Shows the order management screen. It loads the partner's product (SKU) list, then shows a
 * tabbed pager of order list pages for one selected product at a time. SkuListPresenter fetches
 * the list and calls back onSkuListLoaded, which builds the pager adapter, links the tabs and
 * fills the header. An empty or failed load closes the screen. The arrows and a drop-down popup
 * change currentSkuIndex, and selectSku pushes the chosen item into the header and adapter. A
 * sticky IdHolder event picks the starting tab, and results from other screens are forwarded to
 * every page the adapter holds.
 */
package com.zallato.partner.home.mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.order.adapter.OrderListFragmentAdapter;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.model.IdHolder;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.calvitia.lib.snt_image_browser.ZoomOutPageTransformer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @PackageName com.zallato.partner.home.mine.order
 * @ClassName: OrderManagerActivity
 * @Description: 我的-订单管理
 */
public class OrderManagerActivity extends IBaseActivity implements SkuListView {

    @Bind(R.id.iv_to_left_sku)
    ImageView ivToLeftSku;
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.iv_to_right_sku)
    ImageView ivToRightSku;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.rl_sku_area)
    RelativeLayout rlSkuArea;
    @Bind(R.id.tv_num_dyq)
    TextView tvNumDyq;
    @Bind(R.id.tv_num_dgb)
    TextView tvNumDgb;

    /**
     * Null until the product list first loads. Several methods check it to know whether the pager
     * is ready.
     */
    OrderListFragmentAdapter orderListAdapter;

    /**
     * Products from the last successful load, in the order received. Null before that.
     */
    private ArrayList<SkuItemInList> skuList;
    /**
     * Index into skuList of the shown product. It stays within 0..size-1 because the arrow
     * handlers and the popup only set it from valid positions.
     */
    private int currentSkuIndex;

    /**
     * Built on first open in showSkuPopup and reused after that.
     */
    private PopupWindow skuPopup;
    private BaseAdapter<SkuItemInList> skuAdapter;

    /**
     * onReady casts presenter to SkuListPresenter, so createPresenter must keep returning that
     * type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getSkuListView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("订单管理");
        showLoading("");
        ((SkuListPresenter) presenter).loadSkuList();
    }

    public SkuListView getSkuListView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public SkuListPresenter createPresenter(){
        return new SkuListPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onSkuListLoaded(boolean result, String msg, ArrayList<SkuItemInList> skuList) {
        if (result) {
            // An empty list is treated like a failure: the screen closes with a toast.
            if (skuList != null && skuList.size() > 0) {
                this.skuList = skuList;
                currentSkuIndex = 0;
                // Each successful load builds a new adapter, starting at the first product.
                orderListAdapter = new OrderListFragmentAdapter(getSupportFragmentManager());
                orderListAdapter.setSkuItem(skuList.get(0));
                viewPager.setAdapter(orderListAdapter);
                viewPager.setOffscreenPageLimit(2);
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                tablayout.setupWithViewPager(viewPager);
                refreshSkuHeader();
                // Applies a tab chosen by an IdHolder event that arrived before the pager had an
                // adapter. Otherwise this is 0.
                viewPager.setCurrentItem(pendingTabPosition);
            } else {
                detachView();
                finish();
                showToast("暂无产品数据");
            }
        } else {
            detachView();
            showToast(msg);
            finish();
        }
    }

    /**
     * Tab index from an IdHolder event that is waiting for the pager. It is reset to 0 once
     * applied, when the adapter already exists.
     */
    private int pendingTabPosition;
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSkuSelectEvent(IdHolder event) {
        if (event != null) {
            // Removing the sticky event stops EventBus from delivering it again to a later
            // subscriber.
            EventBus.getDefault().removeStickyEvent(event);
            pendingTabPosition = event.id;
            // Before the list loads, the index is only stored, and onSkuListLoaded applies it.
            if (orderListAdapter != null) {
                viewPager.setCurrentItem(pendingTabPosition);
                pendingTabPosition = 0;
            }
        }
    }

    private void refreshSkuHeader() {
        // Needs skuList to be loaded and currentSkuIndex to be in range.
        SkuItemInList skuItem = skuList.get(currentSkuIndex);
        tvSkuName.setText(skuItem.getProductName());
        tvSkuBarCode.setText("[" + skuItem.getProductBarCode() + "]");
        if (orderListAdapter != null) {
            orderListAdapter.setSkuItem(skuItem);
        }
    }

    @OnClick({R.id.iv_to_left_sku, R.id.iv_to_right_sku, R.id.rl_sku_area})
    public void onViewClicked(View view) {
        // Ignores clicks until a non-empty product list is loaded, so the index checks below never
        // see a null list.
        if (skuList == null || skuList.size() == 0) return;
        switch (view.getId()) {
            case R.id.rl_sku_area:
                if (skuPopup != null && skuPopup.isShowing()) {
                    skuPopup.dismiss();
                } else {
                    showSkuPopup();
                }
                break;
            case R.id.iv_to_left_sku:
                if (currentSkuIndex > 0) {
                    currentSkuIndex--;
                    selectSku(currentSkuIndex);
                } else {
                    showToast("没有了哦~");
                }
                break;
            case R.id.iv_to_right_sku:
                // With three products and the index at 2, a right tap shows the toast and keeps
                // the index at 2.
                if (currentSkuIndex < skuList.size() - 1) {
                    currentSkuIndex++;
                    selectSku(currentSkuIndex);
                } else {
                    showToast("没有了哦~");
                }
                break;
        }
    }

    /**
     * Shared by the arrows and the popup. It redraws only the header and the adapter's product,
     * and the selected tab does not change.
     */
    private void selectSku(int skuIndex) {
        currentSkuIndex = skuIndex;
        refreshSkuHeader();
    }

    /* 更新标签页上的数量角标，为0时隐藏 */
    public void updateTabBadge(int index, int number) {
        // Index 0 drives tvNumDyq and index 1 drives tvNumDgb. Other indexes are ignored. A number
        // of 5 shows "5".
        if (index == 0) {
            tvNumDyq.setText(number + "");
            tvNumDyq.setVisibility(View.VISIBLE);
            if (number == 0) {
                tvNumDyq.setVisibility(View.GONE);
            }
        } else if (index == 1) {
            tvNumDgb.setText(number + "");
            tvNumDgb.setVisibility(View.VISIBLE);
            if (number == 0) {
                tvNumDgb.setVisibility(View.GONE);
            }
        }
    }

    private void showSkuPopup() {
        // The view, adapter and window are created once. Later calls only refill the list.
        if (skuPopup == null) {
            View popupView = LayoutInflater.from(OrderManagerActivity.this).inflate(R.layout.pop_sku_list, null);
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skuPopup.dismiss();
                }
            });
            skuAdapter = new BaseAdapter<SkuItemInList>(OrderManagerActivity.this, R.layout.item_sku_info4, new ArrayList<SkuItemInList>()) {
                @Override
                public void convert(ViewHolder holder, SkuItemInList item, int position) {
                    TextView tvSkuName = (TextView) holder.getView(R.id.tv_sku_name);
                    TextView tvSkuCode = (TextView) holder.getView(R.id.tv_sku_bar_code);
                    TextView tvOrderNum = (TextView) holder.getView(R.id.tv_order_num_flag);

                    // The order count badge shows only for counts above zero.
                    if (item.getOrderNum() > 0){
                        tvOrderNum.setVisibility(View.VISIBLE);
                    }else{
                        tvOrderNum.setVisibility(View.GONE);
                    }
                    tvOrderNum.setText(item.getOrderNum()+"");
                    tvSkuName.setText(CommonUtils.nullToEmpty(item.getProductName()));
                    tvSkuCode.setText("[" + CommonUtils.nullToEmpty(item.getProductBarCode()) + "]");
                }
            };
            skuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuItemInList>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SkuItemInList item, int position) {
                    skuPopup.dismiss();
                    // position matches skuList because the adapter is refilled from skuList, in
                    // the same order, just before each show.
                    selectSku(position);
                }
            });
            GRecyclerView grSkuList = (GRecyclerView) popupView.findViewById(R.id.gr_sku_list);
            grSkuList.addItemDecoration(new DividerDecoration(2, Color.parseColor("#D8D8D8")));
            grSkuList.setAdapter(skuAdapter);
            grSkuList.setLayoutManager(new LinearLayoutManager(OrderManagerActivity.this, LinearLayoutManager.VERTICAL, false));
            skuPopup = new PopupWindow(OrderManagerActivity.this);
            skuPopup.setContentView(popupView);
            skuPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            skuPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            skuPopup.setOutsideTouchable(false);
            skuPopup.setBackgroundDrawable(getDrawable(R.drawable.bg_dropdown2));
        }
        // Refilling on every show keeps the popup in step with the latest skuList.
        skuAdapter.clear();
        skuAdapter.addAll(skuList);
        skuPopup.showAsDropDown(rlSkuArea);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (orderListAdapter != null) {
            // Forwards the result to each fragment the adapter holds. It walks by keyAt because
            // the SparseArray keys need not be consecutive.
            SparseArray<OrderListFragment> fragments = orderListAdapter.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(fragments.keyAt(i)).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is open, any touch on the activity only closes it and is consumed, so it
        // does not reach the views below.
        if (skuPopup != null && skuPopup.isShowing()) {
            skuPopup.dismiss();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
