/*
 * Displays one shipment bill. onReady decodes the shipment item passed as JSON in the launching
 * intent, shows its arrival date, wires up the product list and share button, hides the content
 * and starts fetching a short print link. loadShipmentBill fetches the bill details whenever the
 * base class calls onViewStateChanged, and the response fills the text views and list and reveals
 * the content. Both requests read shipmentItem, and the detail response uses the adapter, and both
 * are set in onReady, so onReady must run first. Tapping a product opens the quality report with
 * the same item JSON.
 */
package com.zallato.partner.home.deliver.shipment.shipmentbill;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zallato.partner.home.deliver.shipment.request.ShipmentDetailRequest;
import com.zallato.partner.home.deliver.shipment.request.ShortUrlRequest;
import com.zallato.partner.home.deliver.shipment.adapter.ShipmentBatchAdapter;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentBill;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentItem;
import com.zallato.partner.home.deliver.shipment.qualityreport.QualityReportActivity;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.widget.PrintTipDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ShipmentBillActivity extends IBaseRefreshActivity implements
        ShipmentBatchAdapter.ProductClickListener,
        ShipmentBillView {

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    private ShipmentBatchAdapter adapter;

    @Bind(R.id.ll_content)
    LinearLayout contentLL;
    @Bind(R.id.tv_link_url)
    TextView linkUrlTV;
    @Bind(R.id.txt_arrive_date)
    TextView arriveDateTV;

    @Bind(R.id.txt_warehouse_name)
    TextView warehouseNameTV;
    @Bind(R.id.txt_plate_number)
    TextView plateNumberTV;
    @Bind(R.id.txt_driver_name)
    TextView driverNameTV;
    @Bind(R.id.txt_driver_telephone)
    TextView driverTelephoneTV;
    @Bind(R.id.txt_delivery_no)
    TextView deliveryNoTV;
    @Bind(R.id.txt_partner_name)
    TextView partnerNameTV;
    @Bind(R.id.txt_purchase_contact)
    TextView purchaseContactTV;
    @Bind(R.id.txt_warehouse_contact)
    TextView warehouseContactTV;
    @Bind(R.id.txt_delivery_address)
    TextView deliveryAddressTV;
    @Bind(R.id.btn_share_print)
    Button sharePrintBtn;

    /**
     * Decoded once in onReady and reused by both requests and by onProductClick.
     */
    private ShipmentItem shipmentItem;
    /**
     * Parses the full arrival timestamp; dateFormat below rewrites it with only the year, month
     * and day.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private PrintTipDialog shareDialog;

    private String deliveryPrintUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipment_bill;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("发货单");

        shipmentItem = new Gson().fromJson(getIntent().getStringExtra("data"), ShipmentItem.class);

        // Stays empty when there is no arrival date or parsing fails, so the label then shows
        // nothing.
        String arriveDateRange = "";

        if (shipmentItem.getDeliveryArrivalDate() != null) {
            try {
                arriveDateRange = dateFormat.format(dateTimeFormat.parse(shipmentItem.getDeliveryArrivalDate()));
                // A range containing the afternoon marker gets the afternoon label; any other
                // range, including a null one, gets the morning label, each after two spaces.
                if (shipmentItem.getDeliveryArrivalDateRange() != null && shipmentItem.getDeliveryArrivalDateRange().contains("下午")) {
                    arriveDateRange += "  下午";
                } else {
                    arriveDateRange += "  上午";
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        arriveDateTV.setText(arriveDateRange);

        recyclerView.setNestedScrollingEnabled(false);
        // The activity also implements ProductClickListener, which supplies onProductClick below.
        adapter = new ShipmentBatchAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        sharePrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read at click time. It stays empty until the short-link request
                // succeeds, and until then a toast is shown instead of the dialog.
                if (TextUtils.isEmpty(deliveryPrintUrl)) {
                    showToast("发货单URL为空，无法分享");
                } else {
                    showShareDialog(deliveryPrintUrl);
                }
            }
        });

        // 加载发货单
        contentLL.setVisibility(View.GONE);
        onLoadStart();
        loadDeliveryPrintUrl();
    }

    private void showShareDialog(String url) {
        // One dialog is created lazily and reused, and its share info is reset each time.
        if (shareDialog == null) {
            shareDialog = new PrintTipDialog(this);
        }

        shareDialog.setShareInfo(url, "发货单", "请在浏览器中打开后打印");
        shareDialog.show();
    }

    @Override
    public void onProductClick(ShipmentBill.ProductDetail productDetail) {
        Intent intent = new Intent(ShipmentBillActivity.this, QualityReportActivity.class);
        // The item is serialized back under the same data key this screen reads, so the report
        // screen receives the whole shipment item.
        intent.putExtra("data", new Gson().toJson(shipmentItem));
        startActivity(intent);
    }

    /**
     * No runtime permissions are requested, and the request code is 0.
     */
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onViewStateChanged() {
        loadShipmentBill();
    }

    private void loadShipmentBill() {
        // The request is keyed by the shipment's delivery bill code.
        new ShipmentDetailRequest(shipmentItem.getDeliveryBillCode())
                .send(new ResponseCallback<ShipmentBill>() {
                    @Override
                    public void onSuccess(ShipmentBill result, String infoCode) {
                        // onRefreshFinish is called on both the success and the error path.
                        onRefreshFinish();

                        // A null result leaves the content hidden and the list as it was.
                        if (result != null) {
                            contentLL.setVisibility(View.VISIBLE);

                            warehouseNameTV.setText(result.getEntityWarehouseName());

                            plateNumberTV.setText(result.getDeliveryPlateNumber());
                            driverNameTV.setText(result.getDeliveryDriverName());
                            driverTelephoneTV.setText(result.getDeliveryDriverMobile());

                            deliveryNoTV.setText(result.getDeliveryBillCode());

                            partnerNameTV.setText(result.getPartnerName());
                            // Contacts are shown as the name and mobile number joined by a slash,
                            // for example name/mobile.
                            purchaseContactTV.setText(result.getPurchaseUserName() + "/" + result.getPurchaseUserMobile());

                            warehouseContactTV.setText(result.getDeliveryReceiverName() + "/" + result.getDeliveryReceiverMobile());
                            deliveryAddressTV.setText(result.getWarehouseAddress());

                            // The adapter is told to redraw after its products are replaced.
                            adapter.setProducts(result.getPartnerDeliverDetailDTOList());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(int code, boolean isCache, String message) {
                        onRefreshFinish();
                        // The callback's error message is shown as is, and the content's
                        // visibility does not change.
                        showToast(message);
                    }
                });
    }

    /**
     * 加载发货单短链接
     */
    private void loadDeliveryPrintUrl() {
        // Builds the long print-page address from the shipment id and passes it to ShortUrlRequest
        // for shortening.
        String deliveryUrl = "https://h5.shop.example/deliveryPrint/deliveryPrint.html?id=" + shipmentItem.getId();
        new ShortUrlRequest(deliveryUrl).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String url, String message) {
                // Stored for the share button and shown in the link text.
                deliveryPrintUrl = url;
                linkUrlTV.setText("发货单：" + url);
            }

            // A failure is ignored, so deliveryPrintUrl stays null and the share button keeps
            // showing its toast.
            @Override
            public void onError(int errorCode, boolean isCache, String errorInfo) {

            }
        });
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public ShipmentBillView getView() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    public ShipmentBillPresenter getPresenter() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

}
