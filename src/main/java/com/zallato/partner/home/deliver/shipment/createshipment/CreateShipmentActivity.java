/*
 * Builds a delivery note from a form. Warehouse details, arrival details and a JSON product list
 * arrive as intent extras; the driver fills in the plate number, name and contact; and each
 * product's quantities are entered through CreateShipmentAdapter. The plate number field uses a
 * custom keyboard, kept in step with the system keyboard through touch, focus and back-key
 * handling. Submitting checks that every product has a quantity and sends a
 * CreatePartnerDeliveryRequest. On success it posts an event, closes this screen and opens the
 * success screen; on failure an error dialog shows the server message.
 */
package com.zallato.partner.home.deliver.shipment.createshipment;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialogs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.request.CreatePartnerDeliveryRequest;
import com.zallato.partner.home.deliver.shipment.adapter.CreateShipmentAdapter;
import com.zallato.partner.home.deliver.shipment.createsuccess.ShipmentCreateSuccessActivity;
import com.zallato.partner.home.deliver.shipment.entity.CreateShipmentItem;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.platenumber.PlateKeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateShipmentActivity extends IBaseActivity implements CreateShipmentAdapter.LoadMoreCallback,
        CreateShipmentView{

    @Bind(R.id.txt_warehouse_name) TextView warehouseNameTV;
    @Bind(R.id.edit_plate_number) EditText plateNumberEdit;
    @Bind(R.id.txt_arrive_date) TextView arriveDateTV;
    @Bind(R.id.edit_driver_name) EditText driverNameEdit;
    @Bind(R.id.edit_driver_contact) EditText driverContactEdit;
    @Bind(R.id.btn_submit) Button submitBtn;
    @Bind(R.id.keyboardView) KeyboardView keyboardView;
    @Bind(R.id.rv_list) RecyclerView recyclerView;

    private String warehouseId;
    private String warehouseName;
    private String warehouseCode;
    private String entityWarehouseName;
    private String arriveDate;
    private String arriveDateRange;
    private List<CreateShipmentItem> items;
    private CreateShipmentAdapter productAdapter;
    private SweetAlertDialog loadingDialog;

    @Override
    public CreateShipmentPresenter createPresenter() {
        return null;
    }

    @Override
    public CreateShipmentView getPresenterView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_shipment;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("新增发货单");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitShipment();
            }
        });
        // Caps the plate number at seven characters.
        InputFilter[] filters = { new InputFilter.LengthFilter(7)};
        plateNumberEdit.setFilters(filters);
        plateNumberEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on finger release, so a single tap opens the keyboard once.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    int inType = plateNumberEdit.getInputType(); // backup the input type
                    // Clearing the input type while the custom keyboard opens stops the system
                    // keyboard from appearing; the saved type is put back straight after.
                    plateNumberEdit.setInputType(InputType.TYPE_NULL); // disable soft input

                    // Avoids creating a second helper when the custom keyboard is already open.
                    if(keyboardView.getVisibility() != View.VISIBLE){
                        new PlateKeyboardHelper(CreateShipmentActivity.this, keyboardView, plateNumberEdit).show();
                    }
                    plateNumberEdit.setInputType(inType); // restore input type
                }
                // Keeps the cursor after the last character, wherever the field was touched.
                plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // the focus listener runs.
                return false;
            }
        });
        plateNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus hides the custom keyboard; gaining focus hides any system keyboard
                // shown for the focused view.
                if (!b) {
                    keyboardView.setVisibility(View.GONE);
                } else {
                    // 隐藏系统键盘
                    View v = getCurrentFocus();
                    if(v != null) {
                        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });

        warehouseId = getIntent().getStringExtra("warehouseId");
        warehouseCode = getIntent().getStringExtra("warehouseCode");
        warehouseName = getIntent().getStringExtra("warehouseName");
        entityWarehouseName = getIntent().getStringExtra("entityWarehouseName");
        arriveDate = getIntent().getStringExtra("arriveDate");
        arriveDateRange = getIntent().getStringExtra("arriveDateRange");

        warehouseNameTV.setText(entityWarehouseName);
        arriveDateTV.setText(arriveDate + "  " + arriveDateRange);

        // Gson returns null when the extra is absent, so the list falls back to empty and the
        // adapter never receives null.
        items = new Gson().fromJson(getIntent().getStringExtra("infoItems"), new TypeToken<List<CreateShipmentItem>>(){}.getType());
        if(items == null){
            items = new ArrayList<>();
        }
        // The activity serves as the adapter's LoadMoreCallback.
        productAdapter = new CreateShipmentAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter.setItems(items);
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    private void submitShipment(){
        String plateNumber = plateNumberEdit.getText().toString();
        String driverName = driverNameEdit.getText().toString();
        String driverContact = driverContactEdit.getText().toString();
        List<Map<String, String>> detailItems = new ArrayList<>();
        boolean allInputCompleted = true;
        // Checks every item and collects those that have a quantity: any item at or below 0.0001,
        // e.g. 0, marks the form incomplete, while 0.5 is added as a detail.
        for(CreateShipmentItem item : productAdapter.getItems()){
            if(item.getInputTotalNum() <= 0.0001){
                allInputCompleted = false;
                continue;
            }
            Map<String, String > map = new HashMap<>();
            map.put("promissoryArrivalGoodsCode", item.getPromissoryArrivalGoodsCode());
            map.put("purchaseDetailCode", item.getPurchaseDetailCode());
            // Quantities are sent as strings produced by the CommonUtils formatting helpers.
            map.put("deliverNum", CommonUtils.formatThreeDecimals(item.getInputTotalNum()));
            map.put("deliverBoxNum", CommonUtils.formatOneDecimal(item.getInputBoxNum()));
            detailItems.add(map);
        }
        // One incomplete item cancels the whole submission before any dialog or request.
        if(!allInputCompleted){
            showToast("发货信息填写不完整");
            return;
        }

        // A progress dialog is shown while the request runs; the error callback replaces it with
        // an error dialog.
        loadingDialog = SweetAlertDialogs.progress(this, "请求中···", loadingDialog);
        loadingDialog.show();

        CreatePartnerDeliveryRequest req = new CreatePartnerDeliveryRequest();
        req.setPromissoryDetails(detailItems);
        req.setWarehouseCode(warehouseCode);
        req.setWarehouseName(warehouseName);
        req.setWarehouseId(warehouseId);
        req.setPlannedArrivalDate(arriveDate);
        req.setPlannedArrivalDateRange(arriveDateRange);
        req.setPlateNumber(plateNumber);
        req.setDriverName(driverName);
        req.setDriverMobile(driverContact);
        // The supplier is the partner currently set on the application.
        req.setSupplierId(PartnerApplication.instance().getCurPartnerId());
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String message) {
                // Lets EventBus subscribers learn that a shipment was created.
                EventBus.getDefault().post("EVENT_CREATE_SHIPMENT_SUCCESS");
                CreateShipmentActivity.this.finish();
                Intent intent = new Intent(CreateShipmentActivity.this, ShipmentCreateSuccessActivity.class);
                CreateShipmentActivity.this.startActivity(intent);
            }

            @Override
            public void onError(int statusCode, boolean isAuthTokenAvailable, String message) {
                loadingDialog = SweetAlertDialogs.error(CreateShipmentActivity.this, "新增失败", message, loadingDialog);
                loadingDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open custom keyboard and consumes the event; only a later press
        // reaches the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyboardView.getVisibility() == View.VISIBLE){
            keyboardView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
