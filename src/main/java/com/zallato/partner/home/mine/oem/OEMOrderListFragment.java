/*
 * Shows one tab of outsourced delivery orders, pending or confirmed according to orderType, in a
 * paged list fed by OEMOrderListPresenter. A refresh or a successful confirmation event reloads
 * from page 1, scrolling to the end requests currentPage + 1, and onOrdersLoaded merges each page
 * into the adapter. StickyOrderHandler catches a sticky CodeCount event that names a bill to open.
 * That code waits in pendingBillCode until a loaded page contains the bill, and then the detail
 * screen opens once. Both EventBus subscribers are registered in initViews and removed in
 * onDestroyView.
 */
package com.zallato.partner.home.mine.oem;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.EventOEMOrderConfirmRst;
import com.zallato.partner.pub.entity.OEMOrder;
import com.zallato.partner.pub.model.CodeCount;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 委外订单列表界面
 */

public class OEMOrderListFragment extends IBaseRefreshFragment implements OEMOrderListView {

    @Bind(R.id.gr_oem_order_list)
    GRecyclerView<OEMOrder> grOemOrderList;
    @Bind(R.id.view_empty)
    LinearLayout emptyView;

    private BaseAdapter<OEMOrder> orderAdapter;
    /**
     * Set once a page comes back null or empty; it stops loadMore until onViewStateChanged resets
     * it.
     */
    private boolean noMoreData;
    /**
     * Last page loaded successfully; it moves only in onOrdersLoaded, so a failed page is
     * requested again with the same number.
     */
    private int currentPage;
    /**
     * Emptied after the matching order is opened, so the same bill opens only once.
     */
    private String pendingBillCode;
    private StickyOrderHandler stickyHandler;

    /**
     * 0 selects the pending tab and any other value the confirmed tab; it picks the request
     * status, the row fields and the detail screen flag.
     */
    private int orderType;

    // 0 待确认 1 已确认
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public OEMOrderListView asOrderListView() {
        return this;
    }

    @Override
    public LoadView createViewContract() {
        return asOrderListView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oem_order_list;
    }

    public static OEMOrderListFragment newInstance(int type) {
        OEMOrderListFragment fragment = new OEMOrderListFragment();
        fragment.setOrderType(type);
        return fragment;
    }

    @Override
    public void onViewStateChanged() {
        // Resetting to page 1 makes the response clear the old rows, because onOrdersLoaded clears
        // the adapter for page 1.
        currentPage = 1;
        noMoreData = false;
        ((OEMOrderListPresenter) presenter).loadOrders(getStatusParam(), currentPage);
    }

    private String getStatusParam() {
        if (orderType == 0) {
            return "2";
        } else {
            return "9";
        }
    }

    @Override
    protected void initViews(View rootView) {
        EventBus.getDefault().register(this);
        orderAdapter = new BaseAdapter<OEMOrder>(getContext(), R.layout.item_oem_order_info, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, final OEMOrder order, int position) {
                holder.setText(R.id.tv_oem_order_no, order.getDeliveryBillCode());
                holder.setText(R.id.tv_product_name, order.getPlanProductDTO().getProductName());
                holder.setText(R.id.tv_sku_num, order.getDeliveryNum());
                holder.setText(R.id.tv_sku_box_num, order.getDeliveryBoxNum());

                if (orderType == 0) {
                    holder.setVisible(R.id.group_rk_num, false);
                    holder.setVisible(R.id.group_reserve_time, true);
                    String timeSection = "";
                    // The slot reads "上午" only when the range text contains it; a null or
                    // different range gives "下午". The arrival timestamp is cut to its yyyy-MM-dd
                    // date part.
                    if (order.getDeliveryArrivalDateRange() != null && order.getDeliveryArrivalDateRange().contains("上午")) {
                        timeSection = "上午";
                    } else {
                        timeSection = "下午";
                    }
                    holder.setText(R.id.tv_reserve_time, DateUtil.convertDateFormat(order.getDeliveryArrivalDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "  " + timeSection);
                } else {
                    holder.setVisible(R.id.group_rk_num, true);
                    holder.setVisible(R.id.group_reserve_time, false);
                    holder.setText(R.id.tv_rk_num, order.getDeliveryActualNum());
                }

                holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OEMOrderDetailActivity.start(getActivity(), order, orderType != 0);
                    }
                });
            }

            @Override
            public boolean loadMore() {
                // Returning false tells the list there is nothing more; otherwise it asks for the
                // page after the last successful one, e.g. page 3 after page 2.
                if (noMoreData) {
                    return false;
                }
                ((OEMOrderListPresenter) presenter).loadOrders(getStatusParam(), currentPage + 1);
                return true;
            }
        };

        orderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<OEMOrder>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OEMOrder order, int position) {
                OEMOrderDetailActivity.start(getActivity(), order, orderType != 0);
            }
        });

        grOemOrderList.setEmptyView(emptyView);
        grOemOrderList.addItemDecoration(new DividerDecoration.Builder()
                .setDividerHeight(15)
                .build());
        grOemOrderList.setAdapter(orderAdapter);
        grOemOrderList.setLoadMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        grOemOrderList.setLayoutManager(manager);
        onLoadStart();

        // Registered after the adapter exists because EventBus delivers a pending sticky event
        // during registration, and the handler then calls openPendingOrder at once.
        stickyHandler = new StickyOrderHandler(this);
        EventBus.getDefault().register(stickyHandler);
    }

    /**
     * 接收当前页面确认之后成功的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventOEMOrderConfirmRst rst) {
        // Every registered instance reloads from page 1, so both tabs refresh after one
        // confirmation.
        if (rst != null && rst.success) {
            onViewStateChanged();
        }
    }

    /**
     * 查找并打开订单
     */
    private synchronized void openPendingOrder() {
        // With no rows yet the code stays pending; onOrdersLoaded calls this again after each
        // successful page, so the bill is found once a page containing it arrives.
        if (orderAdapter == null || orderAdapter.getData() == null || orderAdapter.getData().size() <= 0) {
            return;
        }

        for (OEMOrder order : orderAdapter.getData()) {
            if (TextUtils.isEmpty(pendingBillCode) || !pendingBillCode.equals(order.getDeliveryBillCode())) {
                continue;
            }
            pendingBillCode = "";
            OEMOrderDetailActivity.start(getActivity(), order, orderType != 0);
            break;
        }
    }

    public OEMOrderListPresenter createOrderPresenter() {
        return new OEMOrderListPresenter();
    }

    @Override
    public void onOrdersLoaded(boolean success, String message, int page, ArrayList<OEMOrder> orders) {
        detachView();
        onRefreshFinish();
        if (success) {
            // Page 1 replaces the rows and later pages append. With rows on pages 1 and 2 and an
            // empty page 3, noMoreData ends true and currentPage is 3.
            if (page == 1) orderAdapter.clear();
            if (orders != null) orderAdapter.addAll(orders);
            if (orders == null || orders.size() == 0) noMoreData = true;
            onRefreshFinish();
            this.currentPage = page;
            openPendingOrder();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each subscriber is removed only if still registered, because the handler may already
        // have unregistered itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (stickyHandler != null && EventBus.getDefault().isRegistered(stickyHandler)) {
            EventBus.getDefault().unregister(stickyHandler);
            stickyHandler = null;
        }
    }


    /**
     * 获取传递过来的订单code，打开指定订单
     */
    public static class StickyOrderHandler {

        private OEMOrderListFragment fragment;

        public StickyOrderHandler(OEMOrderListFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onOrderTypeEvent(CodeCount countEvent) {
            if (fragment == null) {
                return;
            }
            // Only an event whose count equals this tab's orderType and has a non-empty code is
            // taken; any other event stays sticky for the other tab's handler.
            if (countEvent == null || countEvent.count != fragment.orderType || TextUtils.isEmpty(countEvent.code)) {
                return;
            }
            fragment.pendingBillCode = countEvent.code;
            // Removing the sticky event and unregistering makes the request one-shot, so a
            // recreated view does not reopen the bill.
            EventBus.getDefault().removeStickyEvent(countEvent);
            EventBus.getDefault().unregister(this);
            fragment.openPendingOrder();
            fragment = null;
        }
    }
}
