/*
 * Shows one shipment-list tab whose data and actions depend on type. Type 0 loads pending items
 * into PendingShipmentAdapter, with a batch-selection mode switched by the host activity's button;
 * other types load shipment items into ShipmentItemAdapter. Clicks turn items into intent extras,
 * objects as Gson JSON, for the create, security code, bill and quality report screens. EventBus
 * is registered in initViews and unregistered in onDestroyView: a creation event reloads, and a
 * sticky TitleCount stores a delivery code that openTargetDelivery opens now or after the next
 * load. Returning a pending item goes through the presenter, whose onReturnResult reloads the
 * list.
 */
package com.zallato.partner.home.deliver.shipment.typeitem;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogs;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.request.PendingShipmentListRequest;
import com.zallato.partner.home.deliver.shipment.request.ShipmentListRequest;
import com.zallato.partner.home.deliver.shipment.adapter.PendingShipmentAdapter;
import com.zallato.partner.home.deliver.shipment.adapter.ShipmentItemAdapter;
import com.zallato.partner.home.deliver.shipment.createshipment.CreateShipmentActivity;
import com.zallato.partner.home.deliver.shipment.entity.CreateShipmentItem;
import com.zallato.partner.home.deliver.shipment.entity.PendingShipmentItem;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentItem;
import com.zallato.partner.home.deliver.shipment.qualityreport.QualityReportActivity;
import com.zallato.partner.home.deliver.shipment.securitycode.SecurityCodeActivity;
import com.zallato.partner.home.deliver.shipment.shipmentbill.ShipmentBillActivity;
import com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.model.TitleCount;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipmentTypeItemFragment extends IBaseRefreshFragment
        implements PendingShipmentAdapter.PendingActionListener,
        ShipmentItemAdapter.ItemClickListener, ShipmentTypeItemView {

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.btn_confirm_batch)
    Button batchConfirmBtn;
    @Bind(R.id.empty_view)
    View emptyV;

    /**
     * dateTimeFormat parses the full timestamps on pending items and dateFormat writes back only
     * the date part; both belong to this fragment and serve the batch and single-item paths alike.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private PendingShipmentAdapter pendingAdapter;
    private Button tabButton;

    private ShipmentItemAdapter shipmentAdapter;
    /**
     * Drives every branch: 0 uses the pending adapter and batch button, 1 opens
     * ShipmentBillActivity on tap, 2 opens QualityReportActivity; any non-zero value loads
     * shipment items.
     */
    private int type; // 0:待发货单;1:发货单;2:质检单
    /**
     * Passed unchanged as the search term to whichever list request runs.
     */
    private String keyword;

    private SweetAlertDialog confirmDialog;
    private String filter;

    /**
     * Base-class hook; each call builds a fresh presenter through createPresenter, which
     * onReturnClick later casts back to ShipmentTypeItemPresenter.
     */
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    public ShipmentTypeItemPresenter createPresenter() {
        return new ShipmentTypeItemPresenter();
    }

    /**
     * Gives the base class this fragment as its view contract, so presenter callbacks such as
     * onReturnResult land here.
     */
    public LoadView asView() {
        return createViewContract();
    }

    public ShipmentTypeItemView createViewContract() {
        return this;
    }

    /**
     * Delivery bill code waiting to be opened; set by onSearchEvent and cleared once
     * openTargetDelivery opens the matching item, so later reloads don't open it again.
     */
    private String targetDeliveryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shipment_type_item;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * The setters run before the fragment is attached, so type is already fixed when initViews
     * branches on it.
     */
    public static ShipmentTypeItemFragment newInstance(int type, String keyword, String filter) {
        ShipmentTypeItemFragment fragment = new ShipmentTypeItemFragment();
        fragment.setType(type);
        fragment.setKeyword(keyword);
        fragment.setFilter(filter);
        return fragment;
    }

    /**
     * Reloads the list only for the creation event string; any other string posted on the bus is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShipmentCreated(String key) {
        if ("EVENT_CREATE_SHIPMENT_SUCCESS".equals(key)) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; without it the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * After either helper exactly one of the placeholder and the list is visible.
     */
    private void showEmptyView() {
        emptyV.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showListView() {
        emptyV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews(View root) {
        // Subscribers include a sticky one, so registering here delivers a TitleCount posted
        // earlier straight away.
        EventBus.getDefault().register(this);
        if (type == 0) {
            // 待发货列表
            pendingAdapter = new PendingShipmentAdapter(getActivity(), this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(pendingAdapter);
            // 合车发货
            tabButton = ((ShipmentTypeTabActivity) getActivity()).getBatchShipmentBtn();
            tabButton.setText("合车发货");
            tabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state before flipping it: when not selectable, the label becomes
                    // 取消合车, the confirm button shows and selectable turns true; the next tap
                    // reverses all three.
                    if (pendingAdapter.isSelectable()) {
                        tabButton.setText("合车发货");
                        batchConfirmBtn.setVisibility(View.GONE);
                    } else {
                        tabButton.setText("取消合车");
                        batchConfirmBtn.setVisibility(View.VISIBLE);
                    }

                    pendingAdapter.setSelectable(!pendingAdapter.isSelectable());
                    // A full refresh lets every row redraw with or without its selection control.
                    pendingAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // 发货单列表
            shipmentAdapter = new ShipmentItemAdapter(getActivity(), this, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(shipmentAdapter);
        }

        batchConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap only shows a toast and nothing is opened.
                if (pendingAdapter.getSelectedItems().size() == 0) {
                    showToast("请选择需要合车单预约单");
                    return;
                }

                List<CreateShipmentItem> infoItems = new ArrayList<>();
                String warehouseId = "";
                boolean needEnsurePrinted = false;
                // Builds one CreateShipmentItem per selected pending item; warehouseId is
                // overwritten on each pass and ends as the last item's, while the warehouse name
                // and code below come from the first.
                for (PendingShipmentItem item : pendingAdapter.getSelectedItems()) {
                    CreateShipmentItem infoItem = new CreateShipmentItem();
                    // Box count falls back to 1 when there is no plan product or its changeScales
                    // is 0; a changeScales of 12 gives 12.
                    if (item.getPlanProductDTO() == null || item.getPlanProductDTO().getChangeScales() == 0) {
                        infoItem.setNumOfBox(1);
                    } else {
                        infoItem.setNumOfBox(item.getPlanProductDTO().getChangeScales()); // 取计划产品中的换算件数
                    }

                    String productDate = "";
                    try {
                        // Keeps only the date part of the promised production timestamp; if
                        // parsing fails, productDate stays empty and the item is still added.
                        Date promissoryProduceDate = dateTimeFormat.parse(item.getPromissoryProductionDate());
                        productDate = dateFormat.format(promissoryProduceDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    infoItem.setProductName(item.getProductName());
                    infoItem.setProductDate(productDate);
                    infoItem.setPurchaseDetailCode(item.getPurchaseDetailCode());
                    infoItem.setPromissoryArrivalGoodsCode(item.getPromissoryArrivalGoodsCode());
                    // promissoryNum must hold a numeric string; this parse sits outside the try,
                    // so a null or non-numeric value is not caught here.
                    infoItem.setPromissoryNum(Double.parseDouble(item.getPromissoryNum()));

                    infoItems.add(infoItem);

                    warehouseId = item.getWarehouseId();
                    // One raw-material item (property 原材料) in the selection is enough to require
                    // the printed-code confirmation below.
                    if (item.getPlanProductDTO() != null
                            && "原材料".equals(item.getPlanProductDTO().getProductProperty())) {
                        needEnsurePrinted = true;
                    }
                }
                Intent intent = new Intent(getActivity(), CreateShipmentActivity.class);
                String warehouseName = "";
                String entityWarehouseName = "";
                String warehouseCode = "";
                if (pendingAdapter.getSelectedItems().size() > 0) {
                    String arriveDate = "";
                    String arriveDateRange = "";
                    try {
                        warehouseName = pendingAdapter.getSelectedItems().get(0).getWarehouseName();
                        warehouseCode = pendingAdapter.getSelectedItems().get(0).getWarehouseCode();
                        entityWarehouseName = pendingAdapter.getSelectedItems().get(0).getEntityWarehouseName();
                        // Prefers the current promised arrival date and falls back to the original
                        // one; the range becomes 下午 only if it contains 下午, so null or any other
                        // value gives 上午. A parse failure leaves both values empty.
                        if (!TextUtils.isEmpty(pendingAdapter.getSelectedItems().get(0).getPromissoryNowArrivalDate())) {
                            // 若当前预计到仓日期有值，取当前日期回显
                            arriveDate = dateFormat.format(dateTimeFormat.parse(pendingAdapter.getSelectedItems().get(0).getPromissoryNowArrivalDate()));
                            arriveDateRange = pendingAdapter.getSelectedItems().get(0).getPromissoryNowArrivalDateRange() != null &&
                                    pendingAdapter.getSelectedItems().get(0).getPromissoryNowArrivalDateRange().contains("下午") ? "下午" : "上午";
                        } else {
                            // 若当前预计到仓日期没值，取原预计到仓日期回显
                            arriveDate = dateFormat.format(dateTimeFormat.parse(pendingAdapter.getSelectedItems().get(0).getPromissoryOriginalArrivalDate()));
                            arriveDateRange = pendingAdapter.getSelectedItems().get(0).getPromissoryOriginalArrivalDateRange() != null &&
                                    pendingAdapter.getSelectedItems().get(0).getPromissoryOriginalArrivalDateRange().contains("下午") ? "下午" : "上午";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("arriveDate", arriveDate);
                    intent.putExtra("arriveDateRange", arriveDateRange);
                }
                intent.putExtra("warehouseName", warehouseName);
                intent.putExtra("entityWarehouseName", entityWarehouseName);
                intent.putExtra("warehouseCode", warehouseCode);
                intent.putExtra("warehouseId", warehouseId);
                // Items reach CreateShipmentActivity as one Gson JSON string, so that screen must
                // read the same CreateShipmentItem shape.
                intent.putExtra("infoItems", new Gson().toJson(infoItems));
                if (needEnsurePrinted) {
                    confirmDialog = SweetAlertDialogs.warning(getContext(), "请确认已打印防伪码",
                            "", confirmDialog);
                    // Not cancelable, so the dialog closes only through its buttons; confirm
                    // dismisses it and then starts the intent built above.
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setConfirmText("确定");
                    confirmDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            startActivity(intent);
                        }
                    });
                    confirmDialog.show();
                } else {
                    startActivity(intent);
                }
            }
        });

        onLoadStart();
    }

    /**
     * Type 0 queries pending items, any other type shipment items; both callbacks end the refresh
     * indicator first and treat a null list as empty.
     */
    private void loadData() {
        if (type == 0) {
            // 获取待发货列表
            new PendingShipmentListRequest(PartnerApplication.instance().getCurPartnerId(), "7,9", keyword).send(new ResponseCallback<List<PendingShipmentItem>>() {
                @Override
                public void onSuccess(List<PendingShipmentItem> data, String msg) {
                    onRefreshFinish();
                    List<PendingShipmentItem> items = data == null ? new ArrayList<PendingShipmentItem>() : data;
                    // A fresh list ends batch mode: label reset, confirm hidden, selections
                    // cleared and rows not selectable, so no old selection outlives the items it
                    // pointed at.
                    tabButton.setText("合车发货");
                    batchConfirmBtn.setVisibility(View.GONE);
                    pendingAdapter.setItems(items);
                    pendingAdapter.clearSelectedItems();
                    pendingAdapter.setSelectable(false);
                    pendingAdapter.notifyDataSetChanged();
                    if (pendingAdapter.getItems() == null || pendingAdapter.getItems().size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                    }
                }

                @Override
                public void onError(int code, boolean isSysError, String msg) {
                    onRefreshFinish();
                    showToast(msg);
                    // On failure the previous list stays shown; the placeholder appears only when
                    // there was nothing to show.
                    if (pendingAdapter.getItems() == null || pendingAdapter.getItems().size() == 0) {
                        showEmptyView();
                    }
                }
            });
        } else {
            String statusCodes = "";
            // Type 2 sends one fixed set of status codes and every other type another; the strings
            // are passed unchanged.
            if (type == 2) {
                statusCodes = "6,7,8,9,13";
            } else {
                statusCodes = "2,3";
            }
            // 获取发货单列表
            new ShipmentListRequest(PartnerApplication.instance().getCurPartnerId(), keyword, statusCodes).send(new ResponseCallback<List<ShipmentItem>>() {
                @Override
                public void onSuccess(List<ShipmentItem> data, String msg) {
                    onRefreshFinish();
                    List<ShipmentItem> items = data == null ? new ArrayList<ShipmentItem>() : data;
                    shipmentAdapter.setItems(items);
                    shipmentAdapter.notifyDataSetChanged();
                    if (shipmentAdapter.getItems() == null || shipmentAdapter.getItems().size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                    }

                    // 跳转到发货单或质检单
                    openTargetDelivery();
                }

                @Override
                public void onError(int code, boolean isSysError, String msg) {
                    onRefreshFinish();
                    showToast(msg);
                    if (shipmentAdapter.getItems() == null || shipmentAdapter.getItems().size() == 0) {
                        showEmptyView();
                    }
                }
            });
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered; only the
     * fragment of the matching type removes it, leaving it for the other tab's fragment otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchEvent(TitleCount titleCount) {
        if (titleCount == null || TextUtils.isEmpty(titleCount.title)) {
            return;
        }
        // A count of 1 is taken by the type 1 fragment and any other count by type 2; e.g. count 3
        // with title X stores X only in the type 2 fragment.
        if (titleCount.count == 1) {
            if (type == 1) {
                // 打开发货列表页
                EventBus.getDefault().removeStickyEvent(titleCount);
                targetDeliveryCode = titleCount.title;
                openTargetDelivery();
            }
        } else {
            // 打开质检列表页
            if (type == 2) {
                EventBus.getDefault().removeStickyEvent(titleCount);
                targetDeliveryCode = titleCount.title;
                openTargetDelivery();
            }
        }
    }

    /**
     * Reached from the bus handler and from the list callback; synchronized guards the
     * read-then-clear of targetDeliveryCode. It opens the first item whose bill code equals the
     * target; with an empty list it returns and keeps the target for the next load.
     */
    private synchronized void openTargetDelivery() {
        if (!(shipmentAdapter != null && shipmentAdapter.getItems() != null && shipmentAdapter.getItems().size() > 0)) {
            return;
        }
        for (ShipmentItem item : shipmentAdapter.getItems()) {
            if (!TextUtils.isEmpty(targetDeliveryCode) && targetDeliveryCode.equals(item.getDeliveryBillCode())) {
                onItemClick(shipmentAdapter, item);
                targetDeliveryCode = "";
                return;
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, ShipmentItem item) {
        // getActivity() is null once the fragment is detached, and no Intent can be built then.
        if (getActivity() == null) {
            return;
        }
        // Types 1 and 2 pass the whole item as Gson JSON under data; other types do nothing on
        // tap.
        if (type == 1) {
            // 发货单
            Intent intent = new Intent(getActivity(), ShipmentBillActivity.class);
            intent.putExtra("data", new Gson().toJson(item));
            startActivity(intent);
        } else if (type == 2) {
            // 质检单
            Intent intent = new Intent(getActivity(), QualityReportActivity.class);
            intent.putExtra("data", new Gson().toJson(item));
            startActivity(intent);
        }
    }

    @Override
    public void onSecurityClick(RecyclerView.Adapter adapter, PendingShipmentItem item) {
        // Only the promised arrival code is handed to the security code screen.
        Intent intent = new Intent(getActivity(), SecurityCodeActivity.class);
        intent.putExtra("code", item.getPromissoryArrivalGoodsCode());
        startActivity(intent);
    }

    @Override
    public void onReturnClick(RecyclerView.Adapter adapter, PendingShipmentItem item) {
        // The return is sent only after the user confirms; the loading indicator then stays until
        // onReturnResult.
        showConfirmDialog("温馨提示", "是否确认返还预约，此操作将不可逆转！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                showLoading("");
                ((ShipmentTypeItemPresenter) presenter).returnPendingItem(item.getId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDetailClick(RecyclerView.Adapter adapter, PendingShipmentItem item) {
        // Single-item form of the batch conversion: same box-count and production-date rules, but
        // every warehouse field comes from this item.
        List<CreateShipmentItem> infoItems = new ArrayList<>();
        CreateShipmentItem infoItem = new CreateShipmentItem();
        if (item.getPlanProductDTO() == null || item.getPlanProductDTO().getChangeScales() == 0) {
            infoItem.setNumOfBox(1);
        } else {
            infoItem.setNumOfBox(item.getPlanProductDTO().getChangeScales());    // 取计划产品中的换算件数
        }

        String productDate = "";
        try {
            Date promissoryProduceDate = dateTimeFormat.parse(item.getPromissoryProductionDate());
            productDate = dateFormat.format(promissoryProduceDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        infoItem.setProductName(item.getProductName());
        infoItem.setProductDate(productDate);
        infoItem.setPurchaseDetailCode(item.getPurchaseDetailCode());
        infoItem.setPromissoryArrivalGoodsCode(item.getPromissoryArrivalGoodsCode());
        infoItem.setPromissoryNum(Double.parseDouble(item.getPromissoryNum()));

        infoItems.add(infoItem);
        Intent intent = new Intent(getActivity(), CreateShipmentActivity.class);
        intent.putExtra("warehouseName", item.getWarehouseName());
        intent.putExtra("entityWarehouseName", item.getEntityWarehouseName());
        intent.putExtra("warehouseCode", item.getWarehouseCode());
        intent.putExtra("warehouseId", item.getWarehouseId());
        // Starts from the raw original date, so if parsing fails the extra carries that
        // unformatted value instead of the empty string the batch path sends, and the range stays
        // empty.
        String arriveDate = item.getPromissoryOriginalArrivalDate();
        String arriveDateRange = "";
        try {
            if (!TextUtils.isEmpty(item.getPromissoryNowArrivalDate())) {
                // 若当前预计到仓日期有值，取当前日期回显
                arriveDate = dateFormat.format(dateTimeFormat.parse(item.getPromissoryNowArrivalDate()));
                arriveDateRange = item.getPromissoryNowArrivalDateRange() != null &&
                        item.getPromissoryNowArrivalDateRange().contains("下午") ? "下午" : "上午";
            } else {
                // 若当前预计到仓日期没值，取原预计到仓日期回显
                arriveDate = dateFormat.format(dateTimeFormat.parse(item.getPromissoryOriginalArrivalDate()));
                arriveDateRange = item.getPromissoryOriginalArrivalDateRange() != null &&
                        item.getPromissoryOriginalArrivalDateRange().contains("下午") ? "下午" : "上午";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("arriveDate", arriveDate);
        intent.putExtra("arriveDateRange", arriveDateRange);
        intent.putExtra("infoItems", new Gson().toJson(infoItems));

        // Same raw-material check and confirmation as the batch path, applied to this one item.
        if (item.getPlanProductDTO() != null
                && "原材料".equals(item.getPlanProductDTO().getProductProperty())) {
            confirmDialog = SweetAlertDialogs.warning(getContext(), "请确认已打印防伪码",
                    "", confirmDialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    startActivity(intent);
                }
            });
            confirmDialog.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Every call re-queries the list for this fragment's type; onReturnResult uses it too.
     */
    @Override
    public void onViewStateChanged() {
        loadData();
    }

    @Override
    public void onReturnResult(boolean result, String result4Display) {
        detachView();
        // Success shows a fixed message; failure shows the message returned by the request.
        if (result) {
            showToast("预约返还成功");
        } else {
            showToast(result4Display);
        }
        // Reloads after either outcome, which for type 0 also resets batch mode.
        onViewStateChanged();
    }
}
