/*
 * Shows one tab of warehouse purchase orders for the selected SKU; orderType picks both the status
 * codes sent to OrderListPresenter and the fields each row shows. Each reload first requests the
 * order count, which updates the tab badge on an OrderManagerActivity host, and onOrderCountLoaded
 * then requests the list page, so the two calls always run in that order. Pages arrive in
 * onOrderListLoaded, where page 1 replaces the rows and later pages append. Nothing is requested
 * while selectedSku is null. Setting a different SKU on a fragment that has a presenter reloads
 * it, and so does a RESULT_OK return from the detail screen.
 */
package com.zallato.partner.home.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.BorderTextView;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.order.detail.OrderDetailActivity;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.QueryInfo;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

/**
 * 采购订单列表
 */
public class OrderListFragment extends IBaseRefreshFragment implements OrderListView {
    private int orderType;
    private BaseAdapter<SkuWarehouseRequiredOrderInfo> orderAdapter;
    /**
     * Its product GUID filters every count and list request.
     */
    private SkuItemInList selectedSku;
    private boolean noMoreData;
    /**
     * Page of the last successful list load; loadMore asks for the one after it.
     */
    private int currentPage = 1;

    @Bind(R.id.gr_order_list)
    GRecyclerView grOrderList;

    @Bind(R.id.empty_view)
    View emptyView;

    @Override
    public BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    public OrderListView asOrderListView() {
        return this;
    }

    @Override
    public LoadView createViewContract() {
        return asOrderListView();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    public static OrderListFragment newInstance(int orderType, SkuItemInList selectedSkuInWarehouse) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setOrderType(orderType);
        fragment.setSelectedSku(selectedSkuInWarehouse);
        return fragment;
    }

    public void setSelectedSku(SkuItemInList selectedSkuInWarehouse) {
        // SKUs are compared by reference, so passing the same object again does nothing; without a
        // presenter, the new SKU is only stored and no load starts.
        boolean skuChanged = this.selectedSku != selectedSkuInWarehouse;
        this.selectedSku = selectedSkuInWarehouse;
        if (!skuChanged || presenter == null) {
            return;
        }
        onViewStateChanged();
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    protected void initViews(View rootView) {
        orderAdapter = new BaseAdapter<SkuWarehouseRequiredOrderInfo>(getActivity(), R.layout.item_order_manage, new ArrayList<SkuWarehouseRequiredOrderInfo>()) {
            @Override
            public void convert(final ViewHolder holder, final SkuWarehouseRequiredOrderInfo orderInfo, int position) {
                ((TextView) holder.getView(R.id.tv_warehouse_name)).setText(orderInfo.getWarehouseName());
                // Label and amount are set on every bind because rows are reused and the
                // closed-tab branch overwrites them for auto-closed orders.
                holder.setText(R.id.tv_required_amount_label, "要货数量：");
                holder.setText(R.id.tv_required_amount, orderInfo.getPurchaseInitNumTotal() + "");
                // Type 0 shows the delay date and uses the modification time as the apply time;
                // type 1 shows the arrival date and the close-request time.
                if (orderType == 0) {
                    holder.setText(R.id.tv_required_time_label, "延期要货时间：");
                    holder.setText(R.id.tv_required_time, IBaseFragment.formatDate(orderInfo.getDelayDate()));
                    holder.setText(R.id.tv_order_time_label, "申请时间：");
                    holder.setText(R.id.tv_order_time, IBaseFragment.formatDate(orderInfo.getGmtModified()));
                } else if (orderType == 1) {
                    holder.setText(R.id.tv_required_time_label, "要货时间：");
                    holder.setText(R.id.tv_required_time, IBaseFragment.formatDate(orderInfo.getPurchaseArriveDate()));
                    holder.setText(R.id.tv_order_time_label, "发起关闭：");
                    holder.setText(R.id.tv_order_time, IBaseFragment.formatDate(orderInfo.getPurchaseInitiateCloseTime()));

                    // The close button shows only for purchase status 9, one of the two statuses
                    // this tab requests.
                    if(orderInfo.getPurchaseStatus() == 9){
                        holder.setVisible(R.id.btn_close, true);
                    } else {
                        holder.setVisible(R.id.btn_close, false);
                    }
                } else if (orderType == 2){
                    holder.setText(R.id.tv_required_time_label, "要货时间：");
                    holder.setText(R.id.tv_required_time, IBaseFragment.formatDate(orderInfo.getPurchaseArriveDate()));
                    holder.setText(R.id.tv_order_time_label, "关闭时间：");
                    holder.setText(R.id.tv_order_time, IBaseFragment.formatDate(orderInfo.getGmtModified()));

                    //已关闭 并是自动关闭的
                    BorderTextView flagAutoClose = (BorderTextView) holder.getView(R.id.tv_status);
                    // Auto-closed orders show the coloured status badge and report
                    // purchaseNumTotal instead of the initial required total.
                    if(1 == orderInfo.getFlagAutoClose()){
                        flagAutoClose.setVisibility(View.VISIBLE);
                        flagAutoClose.setBgColor(getResources().getColor(R.color.colorPrimary));

                        holder.setText(R.id.tv_required_amount_label, "关闭时可预约数量：");
                        holder.setText(R.id.tv_required_amount, orderInfo.getPurchaseNumTotal() + "");

                    } else {
                        flagAutoClose.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean loadMore() {
                if (noMoreData) {
                    return false;
                } else {
                    showLoading("");
                    ((OrderListPresenter) presenter).loadOrderList(currentPage + 1, getStatusCodes(), selectedSku.getProductGuid());
                    return true;
                }
            }
        };
        orderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuWarehouseRequiredOrderInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SkuWarehouseRequiredOrderInfo item, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The order reaches the detail screen through setPendingOrderInfo, not the intent;
                // request code 1 brings the result back to onActivityResult.
                OrderDetailActivity.setPendingOrderInfo(item);
                startActivityForResult(intent, 1);
            }
        });

        grOrderList.addItemDecoration(new DividerDecoration(2));
        grOrderList.setAdapter(orderAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        grOrderList.setLayoutManager(manager);
        grOrderList.setLoadMoreEnabled(true);
        grOrderList.setEmptyView(emptyView);

        if (selectedSku != null) {
            showLoading("");
            onViewStateChanged();
        }
    }

    /**
     * Type 0 requests status 6, type 1 statuses 7 and 9, and any other type status 8.
     */
    private int[] getStatusCodes() {
        if (orderType == 0) {
            return new int[]{6};
        } else if (orderType == 1) {
            return new int[]{7, 9};
        } else {
            return new int[]{8};
        }
    }

    public OrderListPresenter createOrderPresenter() {
        return new OrderListPresenter();
    }

    @Override
    /**
     * 订单列表获取数据
     */
    public void onOrderListLoaded(boolean success, String msg, int page, ArrayList<SkuWarehouseRequiredOrderInfo> list, QueryInfo info) {
        detachView();
        onRefreshFinish();
        orderAdapter.finishLoadMore();
        if (success) {
            if (page == 1) orderAdapter.clear();
            // A null or empty page marks the end: after a reload that returns no rows, the list is
            // empty and loadMore stops asking.
            if (list != null && list.size() > 0) {
                orderAdapter.addAll(list);
            } else {
                noMoreData = true;
            }
            // currentPage moves only on success, so a failed next page is requested again with the
            // same number.
            currentPage = page;
        } else {
            showToast(msg);
        }
    }

    @Override
    /***
     * 订单数量获取数据
     */
    public void onOrderCountLoaded(boolean success, String msg, int count) {
        // The badge updates only when the host is an OrderManagerActivity. The list request
        // follows whether or not the count succeeded, using currentPage, which onViewStateChanged
        // has set to 1.
        if (getActivity() instanceof OrderManagerActivity) {
            ((OrderManagerActivity) getActivity()).updateTabBadge(orderType, count);
        }
        ((OrderListPresenter) presenter).loadOrderList(currentPage, getStatusCodes(), selectedSku.getProductGuid());
    }

    @Override
    /**
     * 获取数据
     */
    public void onViewStateChanged() {
        // Without a selected SKU, no request is made and only the refresh state is ended.
        if (selectedSku != null) {
            noMoreData = false;
            currentPage = 1;
            showLoading("");
            ((OrderListPresenter) presenter).loadOrderCount(getStatusCodes(), selectedSku.getProductGuid());
        } else {
            detachView();
            onRefreshFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK return reloads from page 1, whatever request code it carries.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        onViewStateChanged();
    }
}
