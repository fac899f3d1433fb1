/*
 * Shows one reservation's details, passed in as JSON, and lets the user cancel it when its status
 * allows. onReady reads the extras, hides the reservation rows in report mode, and fills the text
 * views. It works out the arrival date with fallbacks and fills two two-column image grids from
 * comma-separated URL lists. Cancelling asks for confirmation and sends the cancel request. On
 * success it posts EventCancelRst(true) on EventBus and then closes the screen.
 */
package com.zallato.partner.home.deliver.reservation.reportbill;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.adapter.MultiImageAdapter;
import com.zallato.partner.home.deliver.reservation.entity.EventCancelRst;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.http.impl.CancelReservationReq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReportBillActivity extends IBaseActivity implements ReportBillView{

    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.txt_product_name)
    TextView productNameTV;
    @Bind(R.id.txt_bar_code)
    TextView barcodeTV;
    @Bind(R.id.txt_reservation_bill_code)
    TextView reservationCodeTV;
    @Bind(R.id.txt_purchase_code)
    TextView purchaseCodeTV;
    @Bind(R.id.txt_purchase_price)
    TextView productPriceTV;
    @Bind(R.id.txt_reservation_total)
    TextView reservationTotalTV;
    @Bind(R.id.txt_reservation_box)
    TextView reservationBoxTV;
    @Bind(R.id.txt_production_time)
    TextView productTimeTV;
    @Bind(R.id.rv_product_list)
    RecyclerView productListRV;
    @Bind(R.id.rv_leave_list)
    RecyclerView leaveListRV;
    @Bind(R.id.txt_arrive_date)
    TextView arriveDateTV;
    @Bind(R.id.txt_warehouse_name)
    TextView warehouseNameTV;
    @Bind(R.id.tv_reason)
    TextView reasonTV;
    @Bind(R.id.ll_reason)
    View llReason;
    @Bind(R.id.ll_reservation_info)
    LinearLayout reservationInfoLL;
    @Bind(R.id.ll_reservation_no)
    LinearLayout reservationNoLL;
    @Bind(R.id.ll_reservation_count)
    LinearLayout reservationCountLL;
    @Bind(R.id.ll_reservation_box)
    LinearLayout reservationBoxLL;
    @Bind(R.id.txt_review_status)
    TextView txtReviewStatus;

    /**
     * dateTimeFormat only parses and dateFormat only formats. A value in the yyyy-MM-dd HH:mm:ss
     * pattern is cut down to its yyyy-MM-dd part.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private MultiImageAdapter productAdapter;
    private MultiImageAdapter leaveAdapter;
    private String[] productUrls;
    private String[] leaveUrls;
    private SubscribeItem subscribeItem;
    /**
     * Read once from the showReport extra, with false as the default. When true, the toolbar title
     * changes and the four reservation rows are hidden.
     */
    private boolean showReport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_bill;
    }

    @Override
    protected int getPermissionRequestCode() {
        // The permission list is empty, so this request code identifies no request.
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        showReport = getIntent().getBooleanExtra("showReport", false);
        setToolbarTitle(showReport ? "\u62a5\u544a\u8be6\u60c5" : "\u9884\u7ea6\u5355");
        if( showReport ){
            reservationInfoLL.setVisibility(View.GONE);
            reservationNoLL.setVisibility(View.GONE);
            reservationCountLL.setVisibility(View.GONE);
            reservationBoxLL.setVisibility(View.GONE);
        }
        String dataJson = getIntent().getStringExtra("data");
        // Gson returns null for a missing extra and throws on malformed JSON. Every later line
        // reads subscribeItem, so callers must pass SubscribeItem JSON under the data key.
        subscribeItem = new Gson().fromJson(dataJson, SubscribeItem.class);
        // Status "5" shows the auditor remark row and a yellow review badge; every other status
        // hides both.
        if("5".equals(subscribeItem.getPromissoryStatus())){
            llReason.setVisibility(View.VISIBLE);
            // A null or empty remark is shown as empty text.
            reasonTV.setText(TextUtils.isEmpty(subscribeItem.getPromissoryUploadAuditorRemark()) ? "" : subscribeItem.getPromissoryUploadAuditorRemark());
            txtReviewStatus.setVisibility(View.VISIBLE);
            txtReviewStatus.setText("\u62a5\u544a\u672a\u901a\u8fc7");
            txtReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
            txtReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
        }else{
            txtReviewStatus.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        }
        // The button is hidden first and shown only for statuses "2", "4" and "5". For example,
        // status "3" leaves it hidden.
        btnCancel.setVisibility(View.GONE);
        if("4".equals(subscribeItem.getPromissoryStatus()) || "2".equals(subscribeItem.getPromissoryStatus()) || "5".equals(subscribeItem.getPromissoryStatus())){
            btnCancel.setVisibility(View.VISIBLE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK listener of the confirmation dialog starts the cancel. The other listener
                // is null, so no action of ours is attached to the second button.
                showTwoButtonDialog("\u63d0\u793a", "\u786e\u8ba4\u53d6\u6d88\u9884\u7ea6\u5417\uff1f", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelReservation();
                    }
                }, null);
            }
        });

        productNameTV.setText(subscribeItem.getProductName());
        barcodeTV.setText(subscribeItem.getProductBarCode());
        reservationCodeTV.setText(subscribeItem.getPromissoryArrivalGoodsCode());
        purchaseCodeTV.setText(subscribeItem.getPurchaseDetailCode());
        // The price stays blank when the purchase DTO is null.
        productPriceTV.setText(subscribeItem.getPartnerPurchaseDTO() != null ? subscribeItem.getPartnerPurchaseDTO().getPurchasePrice() : "");
        reservationTotalTV.setText(subscribeItem.getPromissoryNum());
        reservationBoxTV.setText(subscribeItem.getPromissoryBoxNum());
        productTimeTV.setText(subscribeItem.getPromissoryProductionDate());
        // The date and the range each fall back to their original values on their own when empty.
        // So the shown date may come from the current field while the range comes from the
        // original one.
        String arrivalDate = subscribeItem.getPromissoryNowArrivalDate();
        String arrivalDateType = subscribeItem.getPromissoryNowArrivalDateRange();
        if( TextUtils.isEmpty(arrivalDate) ){
            arrivalDate = subscribeItem.getPromissoryOriginalArrivalDate();
        }
        if( TextUtils.isEmpty(arrivalDateType) ){
            arrivalDateType = subscribeItem.getPromissoryOriginalArrivalDateRange();
        }
        String date = "";
        // If the date is null or in another pattern, the exception is caught, date stays empty,
        // and only the time label is shown.
        try {
            date = dateFormat.format(dateTimeFormat.parse(arrivalDate));
        }catch (Exception e ){
            e.printStackTrace();
        }
        // Picks the first label when the range text contains that same string, and otherwise the
        // second. A null range also gets the second label.
        String timeRange = arrivalDateType != null && arrivalDateType.contains("\u4e0b\u5348") ? "\u4e0b\u5348" : "\u4e0a\u5348";
        arriveDateTV.setText(date + "  " + timeRange);
        warehouseNameTV.setText(subscribeItem.getEntityWarehouseName());

        // A null or empty URL string gives an empty array. Otherwise the string is split on
        // commas, and TextUtils.split keeps empty pieces, so "a,b," gives three entries with the
        // last one empty.
        productUrls = TextUtils.isEmpty(subscribeItem.getPromissoryProductionReportUrl()) ? new String[0] : TextUtils.split(subscribeItem.getPromissoryProductionReportUrl(), ",");
        leaveUrls = TextUtils.isEmpty(subscribeItem.getPromissoryLeaveReportUrl()) ? new String[0] : TextUtils.split(subscribeItem.getPromissoryLeaveReportUrl(), ",");

        // Nested scrolling is off so the grid does not scroll on its own inside its parent; each
        // grid shows two images per row.
        productListRV.setNestedScrollingEnabled(false);
        productListRV.setLayoutManager(new GridLayoutManager(this, 2));
        productAdapter = new MultiImageAdapter(this, false, null);
        // The adapter is attached even when there are no URLs, so the grid is just empty. The
        // array is copied into a new ArrayList so the adapter gets a resizable list.
        if( productUrls != null && productUrls.length > 0 ){
            ArrayList<String> productList = new ArrayList<>(Arrays.asList(productUrls));
            productAdapter.setImagePaths(productList);
        }
        productListRV.setAdapter(productAdapter);

        leaveListRV.setNestedScrollingEnabled(false);
        leaveListRV.setLayoutManager(new GridLayoutManager(this, 2));
        leaveAdapter = new MultiImageAdapter(this, false, null);
        if( leaveUrls !=  null && leaveUrls.length > 0 ){
            ArrayList<String> leaveList = new ArrayList<>(Arrays.asList(leaveUrls));
            leaveAdapter.setImagePaths(leaveList);
        }
        leaveListRV.setAdapter(leaveAdapter);
    }

    private void cancelReservation(){
        // The loading state is shown before the request. Both callbacks call detachView first,
        // whatever the outcome.
        showLoading("");
        new CancelReservationReq(subscribeItem.getId()).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // On success the dialog is dismissed and the event is posted before finish, so
                // subscribers get it while this screen is still closing.
                detachView();
                dismissDialog();
                showToast("\u53d6\u6d88\u6210\u529f");
                EventBus.getDefault().post(new EventCancelRst(true));
                finish();
            }

            @Override
            public void onError(int errorCode, boolean canceled, String message) {
                // On error the screen stays open and shows the server message; dismissDialog is
                // not called on this path.
                detachView();
                showToast(message);
            }
        });
    }

    /**
     * createPresenter and createView both return null, so this method and getPresenterView hand
     * the base class null.
     */
    public BasePresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public ReportBillPresenter createPresenter() {
        return null;
    }

    public ReportBillView createView() {
        return null;
    }

}
