/*
 * Shows one of four reservation lists for a warehouse and routes row actions to the creation,
 * report bill and upload screens. The type given to newInstance picks the list. initViews
 * registers with EventBus, attaches the adapter for that type, wires the confirm and batch buttons
 * for the pending list, and starts a load. loadData sends a purchase query for type 0, or a
 * promissory query with a status string chosen by type. It then fills that adapter and switches
 * between the list and the empty view. Creation, upload and cancel events posted on EventBus make
 * the list load again.
 */
package com.zallato.partner.home.deliver.reservation.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.ReservationListActivity;
import com.zallato.partner.home.deliver.reservation.adapter.PendingSubscribeAdapter;
import com.zallato.partner.home.deliver.reservation.adapter.ReservationReportAdapter;
import com.zallato.partner.home.deliver.reservation.adapter.SubscribeReportAdapter;
import com.zallato.partner.home.deliver.reservation.create.CreateReservationActivity;
import com.zallato.partner.home.deliver.reservation.entity.CreateItem;
import com.zallato.partner.home.deliver.reservation.entity.EventCancelRst;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.home.deliver.reservation.entity.ReservationInfoItem;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.home.deliver.reservation.reportbill.ReportBillActivity;
import com.zallato.partner.home.deliver.reservation.request.PromissoryQueryRequest;
import com.zallato.partner.home.deliver.reservation.request.PurchaseByRowidRequest;
import com.zallato.partner.home.deliver.reservation.uploadreport.UploadReportActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.http.impl.CancelReservationReq;
import com.zallato.partner.pub.util.UnderscoreExclusion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for all three adapter kinds, so each row callback below is reached only
 * from the list type whose adapter calls it.
 */
public class ReservationListFragment extends IBaseRefreshFragment implements ReservationReportAdapter.ReportListener,
        PendingSubscribeAdapter.PendingSubscribeListener, SubscribeReportAdapter.SubscribeListener, ReservationListView {
    /**
     * Adapter for type 3, built with the flag true; subscribeStatusAdapter serves type 2 with the
     * same class and the flag false.
     */
    private SubscribeReportAdapter promissoryStatusAdapter;

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    @Bind(R.id.btn_confirm)
    Button confirmBtn;

    @Bind(R.id.empty_view)
    View emptyV;

    /**
     * Taken from the host activity and wired only for type 0. The type 0 load callback resets its
     * label, so it must be set before that load returns.
     */
    private Button batchBtn;
    /**
     * Picks the list: 0 pending purchases, 1 to 3 promissory lists with different status filters.
     * Any other value attaches no adapter.
     */
    private int type;
    /**
     * warehouseId is sent as the query filter; warehouseName is passed on unchanged to the
     * creation screen.
     */
    private String warehouseId, warehouseName;
    private PendingSubscribeAdapter pendingAdapter;
    private SubscribeReportAdapter subscribeStatusAdapter;
    private ReservationReportAdapter subscribeItemAdapter;

    /**
     * Used only when re-subscribing, to cut a full timestamp down to its day before a fixed time
     * of day is appended.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Both factory methods delegate to newPresenter and newViewContract at the end of the class,
     * which return null here.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return newViewContract();
    }

    /**
     * Stores the three values on the instance through setters. initViews and loadData read them,
     * so they must be set before the view is created.
     */
    public static ReservationListFragment newInstance(int type, String warehouseId, String warehouseName) {
        ReservationListFragment fragment = new ReservationListFragment();
        fragment.setType(type);
        fragment.setWarehouseId(warehouseId);
        fragment.setWarehouseName(warehouseName);

        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Reloads when a reservation has been created or a report uploaded; any other string posted on
     * the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(String event) {
        if ("EVENT_CREATE_RESERVATION_SUCCESS".equals(event) || "EVENT_REPORT_UPLOAD_SUCCESS".equals(event)) {
            onLoadStart();
        }
    }

    /**
     * cancelReservation posts this event, so the fragment that cancelled also reloads, along with
     * any other registered instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelResult(EventCancelRst rst){
        if(rst != null && rst.cancelSuccess){
            onLoadStart();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservation_list;
    }

    @Override
    protected void initViews(View contentView) {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the pairing must be kept.
        EventBus.getDefault().register(this);

        // The layout manager is set before the adapter, whichever type is chosen.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        switch (type) {
            case 0:
                pendingAdapter = new PendingSubscribeAdapter(getActivity(), this);
                recyclerView.setAdapter(pendingAdapter);

                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing selected the click does nothing.
                        if (pendingAdapter.getSelectedItems().size() == 0) {
                            return;
                        }

                        // Each selected pending item becomes one CreateItem; the creation screen
                        // receives them all as a single JSON array.
                        List<CreateItem> items = new ArrayList<>();
                        for (PendingSubscribeItem pendingSubscribeItem : pendingAdapter.getSelectedItems()) {
                            CreateItem createItem = new CreateItem();
                            createItem.setId(pendingSubscribeItem.getId());
                            createItem.setProductName(pendingSubscribeItem.getProductName());
                            createItem.setWarehouseName(pendingSubscribeItem.getWarehouseName());
                            createItem.setProductPrice(pendingSubscribeItem.getPurchasePrice());
                            // The product bar code is stored as the purchase product guid, and the
                            // purchase code as the gather number.
                            createItem.setPurchaseProductGuid(pendingSubscribeItem.getProductBarCode());
                            createItem.setProductGuid(pendingSubscribeItem.getProductGuid());
                            createItem.setGatherNo(pendingSubscribeItem.getPurchaseCode());

                            createItem.setRemark(pendingSubscribeItem.getPurchaseOrderRemark());

                            // The delay date wins when present; an empty or null delay date falls
                            // back to the purchase arrival date.
                            createItem.setRequestTime(TextUtils.isEmpty(pendingSubscribeItem.getDelayDate()) ?
                                    pendingSubscribeItem.getPurchaseArriveDate() :
                                    pendingSubscribeItem.getDelayDate());
                            // parseDouble throws NumberFormatException for a non-numeric total and
                            // NullPointerException for a null one, and nothing here catches it.
                            createItem.setAllReservationCount(Double.parseDouble(pendingSubscribeItem.getPurchaseNumTotal()));

                            // Box size comes from the plan product's change scales. A missing plan
                            // or a scale of 0 gives 1, while a scale of 12 gives 12.
                            if (pendingSubscribeItem.getPlanProductDTO() == null || pendingSubscribeItem.getPlanProductDTO().getChangeScales() == 0) {
                                createItem.setNumOfBox(1);
                            } else {
                                createItem.setNumOfBox(pendingSubscribeItem.getPlanProductDTO().getChangeScales());
                            }

                            // Every item starts with exactly one blank reservation row.
                            List<ReservationInfoItem> reservationInfoItems = new ArrayList<>();
                            ReservationInfoItem reservationInfoItem = new ReservationInfoItem();
                            reservationInfoItems.add(reservationInfoItem);
                            createItem.setReservationInfoItems(reservationInfoItems);

                            items.add(createItem);
                        }

                        Intent intent = new Intent(getActivity(), CreateReservationActivity.class);
                        // Uses the same UnderscoreExclusion setup as the other creation paths, so
                        // the creation screen parses every "items" extra the same way.
                        Gson gsonItems = new GsonBuilder().setExclusionStrategies(UnderscoreExclusion.create()).create();
                        intent.putExtra("items", gsonItems.toJson(items));
                        intent.putExtra("warehouseName", warehouseName);
                        startActivity(intent);
                    }

                });

                // The host activity must be a ReservationListActivity, or this cast throws.
                batchBtn = ((ReservationListActivity) getActivity()).getBatchReservationBtn();
                batchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label and confirm button visibility are chosen from the current
                        // mode, and only then is the mode flipped. Check mode shows the
                        // cancel-batch label and the confirm button; leaving it restores the
                        // batch-reservation label and hides the button.
                        if (pendingAdapter.isCheckMode()) {
                            batchBtn.setText("批量预约");
                            confirmBtn.setVisibility(View.GONE);
                        } else {
                            batchBtn.setText("取消批量");
                            confirmBtn.setVisibility(View.VISIBLE);
                        }

                        pendingAdapter.setCheckMode(!pendingAdapter.isCheckMode());
                        // A full refresh lets every row redraw for the new mode.
                        pendingAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                subscribeItemAdapter = new ReservationReportAdapter(getActivity(), this);
                recyclerView.setAdapter(subscribeItemAdapter);

                break;
            case 2:
                subscribeStatusAdapter = new SubscribeReportAdapter(getActivity(), this, false);
                recyclerView.setAdapter(subscribeStatusAdapter);
                break;
            case 3:
                promissoryStatusAdapter = new SubscribeReportAdapter(getActivity(), this, true);
                recyclerView.setAdapter(promissoryStatusAdapter);
                break;
        }

        // Starts the first load as soon as the views and adapter are ready.
        onLoadStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The empty view and the list are always toggled together, so only one of them shows.
     */
    private void showEmptyView() {
        emptyV.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showListView() {
        emptyV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        // Type 0 queries purchases with a fixed status filter; every other type goes through the
        // promissory query.
        if (type == 0) {
            PurchaseByRowidRequest request = new PurchaseByRowidRequest(PartnerApplication.instance().getCurPartnerId(),
                    "2,3",
                    warehouseId);
            request.send(new ResponseCallback<List<PendingSubscribeItem>>() {
                @Override
                public void onSuccess(List<PendingSubscribeItem> data, String msg) {
                    onRefreshFinish();

                    // A null body is treated as an empty list, so the empty view shows instead of
                    // a crash.
                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    // After a reload the batch button shows its default label and the confirm
                    // button is hidden.
                    batchBtn.setText("批量预约");
                    confirmBtn.setVisibility(View.GONE);

                    pendingAdapter.setItems(data);
                    pendingAdapter.notifyDataSetChanged();

                    if (pendingAdapter.getItems() == null || pendingAdapter.getItems().size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                    }
                }

                @Override
                public void onError(int errCode, boolean hasToken, String msg) {
                    onRefreshFinish();

                    showToast(msg);

                    // On failure a list that already has rows stays on screen; the empty view
                    // appears only when nothing was loaded before.
                    if (pendingAdapter.getItems() == null || pendingAdapter.getItems().size() == 0) {
                        showEmptyView();
                    }
                }
            });
        } else {
            // Types 1 to 3 replace this default of "1"; other types keep it.
            String status = "1";
            switch (type) {
                case 1:
                    status = "2,5";
                    break;
                case 2:
                    status = "2,4,6";
                    break;
                case 3:
                    status = "5,8";
                    break;

            }

            PromissoryQueryRequest promissoryQueryRequest = new PromissoryQueryRequest(PartnerApplication.instance().getCurPartnerId(), status, warehouseId);
            promissoryQueryRequest.send(new ResponseCallback<List<SubscribeItem>>() {
                @Override
                public void onSuccess(List<SubscribeItem> data, String msg) {
                    onRefreshFinish();

                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    // Only the adapter for the current type is touched, since the others were
                    // never created.
                    switch (type) {
                        case 1:
                            subscribeItemAdapter.setSubscribeItems(data);
                            subscribeItemAdapter.notifyDataSetChanged();

                            if (subscribeItemAdapter.getSubscribeItems() == null || subscribeItemAdapter.getSubscribeItems().size() == 0) {
                                showEmptyView();
                            } else {
                                showListView();
                            }
                            break;
                        case 2:
                            subscribeStatusAdapter.setItems(data);
                            subscribeStatusAdapter.notifyDataSetChanged();

                            if (subscribeStatusAdapter.getItems() == null || subscribeStatusAdapter.getItems().size() == 0) {
                                showEmptyView();
                            } else {
                                showListView();
                            }
                            break;
                        case 3:
                            promissoryStatusAdapter.setItems(data);
                            promissoryStatusAdapter.notifyDataSetChanged();

                            if (promissoryStatusAdapter.getItems() == null || promissoryStatusAdapter.getItems().size() == 0) {
                                showEmptyView();
                            } else {
                                showListView();
                            }
                            break;
                    }

                }

                @Override
                public void onError(int errCode, boolean hasToken, String msg) {
                    onRefreshFinish();

                    showToast(msg);

                    // Same rule as the pending list: after an error, rows already shown are kept.
                    switch (type) {
                        case 1:
                            if (subscribeItemAdapter.getSubscribeItems() == null || subscribeItemAdapter.getSubscribeItems().size() == 0) {
                                showEmptyView();
                            }
                            break;
                        case 2:
                            if (subscribeStatusAdapter.getItems() == null || subscribeStatusAdapter.getItems().size() == 0) {
                                showEmptyView();
                            }
                            break;
                        case 3:
                            if (promissoryStatusAdapter.getItems() == null || promissoryStatusAdapter.getItems().size() == 0) {
                                showEmptyView();
                            }
                            break;
                        // Types outside 1 to 3 have no adapter, so the empty view is shown
                        // outright.
                        default:
                            showEmptyView();
                    }
                }
            });
        }

    }

    /**
     * Opens the report bill screen with the row serialized by a plain Gson, without the exclusion
     * strategy used for creation items.
     */
    @Override
    public void onContentClick(RecyclerView.Adapter adapter, SubscribeItem subscribeItem) {
        Intent intent = new Intent(getActivity(), ReportBillActivity.class);
        Gson gson = new Gson();
        intent.putExtra("data", gson.toJson(subscribeItem));
        startActivity(intent);
    }

    /**
     * Builds a single CreateItem with the same mapping as the batch confirm button and opens the
     * creation screen for it.
     */
    @Override
    public void onSubscribeClick(RecyclerView.Adapter adapter, PendingSubscribeItem pendingSubscribeItem) {
        Intent intent = new Intent(getActivity(), CreateReservationActivity.class);
        List<CreateItem> items = new ArrayList<>();
        CreateItem createItem = new CreateItem();
        createItem.setId(pendingSubscribeItem.getId());
        createItem.setProductName(pendingSubscribeItem.getProductName());
        createItem.setWarehouseName(pendingSubscribeItem.getWarehouseName());

        createItem.setRemark(pendingSubscribeItem.getPurchaseOrderRemark());

        createItem.setProductPrice(pendingSubscribeItem.getPurchasePrice());
        createItem.setPurchaseProductGuid(pendingSubscribeItem.getProductBarCode());
        createItem.setProductGuid(pendingSubscribeItem.getProductGuid());
        createItem.setGatherNo(pendingSubscribeItem.getPurchaseCode());
        createItem.setRequestTime(TextUtils.isEmpty(pendingSubscribeItem.getDelayDate()) ?
                pendingSubscribeItem.getPurchaseArriveDate() :
                pendingSubscribeItem.getDelayDate());
        createItem.setAllReservationCount(Double.parseDouble(pendingSubscribeItem.getPurchaseNumTotal()));

        if (pendingSubscribeItem.getPlanProductDTO() == null || pendingSubscribeItem.getPlanProductDTO().getChangeScales() == 0) {
            createItem.setNumOfBox(1);
        } else {
            createItem.setNumOfBox(pendingSubscribeItem.getPlanProductDTO().getChangeScales());
        }

        List<ReservationInfoItem> reservationInfoItems = new ArrayList<>();
        ReservationInfoItem reservationInfoItem = new ReservationInfoItem();
        reservationInfoItems.add(reservationInfoItem);
        createItem.setReservationInfoItems(reservationInfoItems);

        items.add(createItem);

        Gson gson = new GsonBuilder().setExclusionStrategies(UnderscoreExclusion.create()).create();
        intent.putExtra("items", gson.toJson(items));
        intent.putExtra("warehouseName", warehouseName);
        startActivity(intent);
    }

    @Override
    public void onUpload(RecyclerView.Adapter adapter, SubscribeItem item) {
        Intent intent = new Intent(getActivity(), UploadReportActivity.class);
        // The upload screen is told this is a re-upload when the promissory status equals "5".
        intent.putExtra("reupload", "5".equals(item.getPromissoryStatus()));
        Gson gson = new Gson();
        intent.putExtra("data", gson.toJson(item));
        startActivity(intent);
    }

    @Override
    public void onCancelClick(RecyclerView.Adapter adapter, SubscribeItem item) {
        // Cancellation runs only from the dialog's confirm listener; no listener is given for the
        // other button.
        showConfirmDialog("提示", "确认取消预约吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReservation(item);
            }
        }, null);
    }

    @Override
    public void onReportClick(RecyclerView.Adapter adapter, SubscribeItem item) {
        // A report click takes the same path as an upload.
        onUpload(adapter, item);
    }

    /**
     * Shows a loading dialog and sends the cancel request by item id. On success it closes the
     * dialog, shows a toast and posts EventCancelRst(true), which onCancelResult turns into a
     * reload. On error it only shows the message.
     */
    private void cancelReservation(SubscribeItem item){
        showLoading("");
        new CancelReservationReq(item.getId())
                .send(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msgText) {
                        detachView();
                        dismissDialog();
                        showToast("取消成功");
                        EventBus.getDefault().post(new EventCancelRst(true));
                    }

                    @Override
                    public void onError(int errCode, boolean hasToken, String msg) {
                        detachView();
                        showToast(msg);
                    }
                });
    }

    /**
     * Unlike a fresh subscription, the gather number comes from the purchase detail code and the
     * count from the promissory surplus. No price or remark is copied, and extra intent values
     * carry the earlier promissory details.
     */
    @Override
    public void onReSubscribeClick(RecyclerView.Adapter adapter, SubscribeItem item) {
        Intent intent = new Intent(getActivity(), CreateReservationActivity.class);
        List<CreateItem> items = new ArrayList<>();
        CreateItem createItem = new CreateItem();
        createItem.setId(item.getId());
        createItem.setProductName(item.getProductName());
        createItem.setWarehouseName(item.getWarehouseName());

        createItem.setPurchaseProductGuid(item.getProductBarCode());
        createItem.setProductGuid(item.getProductGuid());
        createItem.setGatherNo(item.getPurchaseDetailCode());

        if (item.getPlanProductDTO() == null || item.getPlanProductDTO().getChangeScales() == 0) {
            createItem.setNumOfBox(1);
        } else {
            createItem.setNumOfBox(item.getPlanProductDTO().getChangeScales());
        }



        // The current arrival date and range are preferred. Each one falls back on its own to the
        // original value when empty.
        String arrivalDateStr = item.getPromissoryNowArrivalDate();
        String arrivalDateRangeStr = item.getPromissoryNowArrivalDateRange();

        if (TextUtils.isEmpty(arrivalDateStr)) {
            arrivalDateStr = item.getPromissoryOriginalArrivalDate();
        }

        if (TextUtils.isEmpty(arrivalDateRangeStr)) {
            arrivalDateRangeStr = item.getPromissoryOriginalArrivalDateRange();
        }

        // A timestamp in yyyy-MM-dd HH:mm:ss form keeps only its day. When the range equals "下午"
        // it gets 12:00:00 appended, and any other range gets 00:00:00.
        try {
            Date arrivalDate = dateTimeFormat.parse(arrivalDateStr);
            String arrivalDateFormat = dateFormat.format(arrivalDate);
            if ("下午".equals(arrivalDateRangeStr)) {
                createItem.setRequestTime(arrivalDateFormat + " 12:00:00");
            } else {
                createItem.setRequestTime(arrivalDateFormat + " 00:00:00");
            }
        } catch (Exception e) {
            e.printStackTrace();
            createItem.setRequestTime(arrivalDateStr);
        }


        // As with the pending totals, a null or non-numeric surplus number throws here.
        createItem.setAllReservationCount(Double.parseDouble(item.getPromissorySurplusNum()));

        List<ReservationInfoItem> reservationInfoItems = new ArrayList<>();
        ReservationInfoItem reservationInfoItem = new ReservationInfoItem();

        reservationInfoItems.add(reservationInfoItem);
        createItem.setReservationInfoItems(reservationInfoItems);

        items.add(createItem);

        Gson gson = new GsonBuilder().setExclusionStrategies(UnderscoreExclusion.create()).create();
        intent.putExtra("items", gson.toJson(items));
        intent.putExtra("warehouseName", warehouseName);
        // These extras mark the screen as a re-subscription and pass along the existing arrival
        // code, counts and production date.
        intent.putExtra("reSubscribe", true);
        intent.putExtra("promissoryArrivalGoodsCode", item.getPromissoryArrivalGoodsCode());
        intent.putExtra("reSubscribeNum", item.getPromissoryNum());
        intent.putExtra("reSubscribeBoxNum", item.getPromissoryBoxNum());
        intent.putExtra("promissoryProductionDate", item.getPromissoryProductionDate());
        startActivity(intent);
    }

    /**
     * Every view-state change reloads the whole list for the current type.
     */
    @Override
    public void onViewStateChanged() {
        loadData();
    }

    /**
     * Id of the swipe-refresh container that the base class drives.
     */
    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    /**
     * Left empty: each request returns the whole list, so there is nothing more to page in.
     */
    @Override
    public void onLoadMore(RecyclerView.Adapter adapter) {

    }

    public ReservationListPresenter newPresenter() {
        return null;
    }

    public ReservationListView newViewContract() {
        return null;
    }

}
