/*
 * Shows a quality report for one shipment passed in as JSON. onReady decodes the shipment, formats
 * its arrival date, sets up the product list and the link click, then starts two independent
 * requests: one fills the bill fields and product list, the other shortens a print page address
 * into printUrl. Tapping the link shares printUrl through a dialog, and a product's report opens
 * in PdfActivity.
 */
package com.zallato.partner.home.deliver.shipment.qualityreport;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.request.ShipmentDetailRequest;
import com.zallato.partner.home.deliver.shipment.request.ShortUrlRequest;
import com.zallato.partner.home.deliver.shipment.adapter.ShipmentProductAdapter;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentBill;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentItem;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.PrintTipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 质检报告
 *
 */
public class QualityReportActivity extends IBaseActivity implements ShipmentProductAdapter.ReportClickListener, QualityReportView {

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
    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Parses the stored arrival value; dateFormat then keeps only the year, month and day for
     * display.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private ShipmentProductAdapter listAdapter;
    private ShipmentItem shipmentItem;
    /**
     * Stays null until the short-link request succeeds; openPrintDialog treats null or empty as no
     * link.
     */
    private String printUrl;
    private PrintTipDialog printDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_quality_report;
	}

	@Override
	protected String[] getRequiredPermissions() {
		return new String[0];
	}

	@Override
	public BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	public LoadView getPresenterView() {
		return buildView();
	}

	@Override
	protected int getPermissionRequestCode() {
		return 0;
	}

	@Override
	protected void onReady() {
		setToolbarTitle("质检报告");

		// The launching intent must carry a ShipmentItem serialized as JSON under the extra data;
		// everything below reads shipmentItem, including both requests.
		shipmentItem = new Gson().fromJson(getIntent().getStringExtra("data"), ShipmentItem.class);

		String arriveDate = "";
		// With no arrival value, or one that fails to parse, the label stays empty. Otherwise the
		// day part is kept, followed by two spaces and the morning label, switched to the
		// afternoon label when the range text contains it.
		if (shipmentItem.getDeliveryArrivalDate() != null) {
			try {
				Date date = dateTimeFormat.parse(shipmentItem.getDeliveryArrivalDate());
				String dateTxt = dateFormat.format(date);

				String ampm = "上午";
				if (shipmentItem.getDeliveryArrivalDateRange() != null && shipmentItem.getDeliveryArrivalDateRange().contains("下午")) {
					ampm = "下午";
				}
				arriveDate = dateTxt + "  " + ampm;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		arriveDateTV.setText(arriveDate);

		listAdapter = new ShipmentProductAdapter(this, this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(listAdapter);

		linkUrlTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPrintDialog(printUrl);
			}
		});

		// Both requests run at once with no order between them; only the bill detail callbacks
		// call detachView, the print link callbacks do not.
		showLoading("");
		loadBillDetail();
		loadPrintLink();
	}

	// 加载发货单明细
	private void loadBillDetail() {
		new ShipmentDetailRequest(shipmentItem.getDeliveryBillCode()).send(new ResponseCallback<ShipmentBill>() {
			@Override
			public void onSuccess(ShipmentBill shipmentBill, String msg) {
				detachView();

				// A null bill leaves every field and the product list as they were.
				if (shipmentBill != null) {
					warehouseNameTV.setText(shipmentBill.getEntityWarehouseName());
					plateNumberTV.setText(shipmentBill.getDeliveryPlateNumber());
					driverNameTV.setText(shipmentBill.getDeliveryDriverName());
					driverTelephoneTV.setText(shipmentBill.getDeliveryDriverMobile());
					deliveryNoTV.setText(shipmentBill.getDeliveryBillCode());
					partnerNameTV.setText(shipmentBill.getPartnerName());
					// Contacts are shown as name/mobile; a null part appears as the text null
					// through string concatenation.
					purchaseContactTV.setText(shipmentBill.getPurchaseUserName() + "/" + shipmentBill.getPurchaseUserMobile());
					warehouseContactTV.setText(shipmentBill.getDeliveryReceiverName() + "/" + shipmentBill.getDeliveryReceiverMobile());
					deliveryAddressTV.setText(shipmentBill.getWarehouseAddress());

					listAdapter.setProducts(shipmentBill.getPartnerDeliverDetailDTOList());
					listAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int errCode, boolean isFailure, String errMsg) {
				detachView();
				showToast(errMsg);
			}
		});
	}

	// 生成打印单链接
	private void loadPrintLink() {
		// The print page address is built from the shipment's id and sent to be shortened; only
		// the short form is shown and shared.
		String longUrl = "https://h5.example/deliveryPrint/deliveryPrint.html?id=" + shipmentItem.getId();
		new ShortUrlRequest(longUrl).send(new ResponseCallback<String>() {
			@Override
			public void onSuccess(String shortUrl, String msg) {
				printUrl = shortUrl;
				linkUrlTV.setText("发货单：" + shortUrl);
			}

			// A failed shortening is silent: printUrl stays null and the link text keeps its
			// layout value, so a tap shows the empty-address toast.
			@Override
			public void onError(int errCode, boolean isFailure, String errMsg) {
			}
		});
	}

	// 打印分享
	private void openPrintDialog(String url) {
		// TextUtils.isEmpty covers both null and empty, so the toast also appears when the short
		// link has not loaded yet.
		if (TextUtils.isEmpty(url)) {
			showToast("发货单地址为空");
		}
		else {
			// The dialog is built on first use and reused; its share info is reset on every call
			// so it always carries the current url.
			if (printDialog == null) {
				printDialog = new PrintTipDialog(this);
			}
			printDialog.setShareInfo(url, "发货单", "请在浏览器中打开后打印");
			printDialog.show();
		}
	}

	@Override
	public void onReportClick(String url) {
		Intent intent = new Intent(this, PdfActivity.class);
		intent.putExtra("PDF_URL", url);
		intent.putExtra("ACTIVITY_TITLE", "质检报告");
		this.startActivity(intent);
	}

	public QualityReportPresenter buildPresenter() {
		return null;
	}

	public QualityReportView buildView() {
		return null;
	}
}
