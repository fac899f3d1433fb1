/*
 * Shows one RKDInfo record. onReady reads a long "id" extra and closes the screen with a toast if
 * it is zero; otherwise it shows a loading state and asks RkdDetailPresenter to fetch that record.
 * The presenter reports back through onRkdDetailLoaded, which keeps the record and fills the text
 * views. The confirm button sends the record, wrapped in a one-item list, to
 * SettlementApplyActivity for a result, and an OK result is passed up while this screen closes.
 */
package com.zallato.partner.home.mine.settlement;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;

import java.util.ArrayList;

public class RKDInfoDetailActivity extends IBaseActivity implements RkdDetailView{

    @Bind(R.id.tv_protocol_no)
    TextView tvProtocolNo;
    @Bind(R.id.tv_protocol_time)
    TextView tvProtocolTime;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_rk_order_no)
    TextView tvRkOrderNo;
    @Bind(R.id.tv_rk_time)
    TextView tvRkTime;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_small_unit)
    TextView tvSmallUnit;
    @Bind(R.id.tv_barcode)
    TextView tvBarcode;
    @Bind(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @Bind(R.id.tv_tax_rate)
    TextView tvTaxRate;
    @Bind(R.id.tv_rk_num)
    TextView tvRkNum;
    @Bind(R.id.tv_rk_warehouse_name)
    TextView tvRkWarehouseName;
    @Bind(R.id.tv_can_settlement_amount)
    TextView tvCanSettlementAmount;

    /**
     * Stays null until a successful load. onViewClicked uses that null to refuse to continue.
     */
    private RKDInfo rkdInfo;
    @Bind(R.id.tv_money_type)
    TextView tvMoneyType;
    /**
     * A value of 0 means no record to load.
     */
    private long rkdId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rkd_detail;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        if(getIntent()!=null){
            // getLongExtra falls back to 0 when the extra is absent, so a missing id and an
            // explicit 0 both lead to the early finish below.
            rkdId = getIntent().getLongExtra("id", 0L);
        }
        if(rkdId==0){
            showToast("缺少数据");
            finish();
            // The return stops the load request from being sent after finish().
            return;
        }
        // The cast works because providePresenter returns createPresenter(), which builds a
        // RkdDetailPresenter.
        showLoading("");
        ((RkdDetailPresenter) presenter).loadRkdDetail(rkdId);
    }

    /**
     * Called only after a successful load, so rkdInfo is non-null here.
     */
    private void showDetail() {
        tvProtocolNo.setText(rkdInfo.getContractDetailBillCode());
        tvProtocolTime.setText(rkdInfo.getAgreementEffectDate());
        tvOrderNo.setText(rkdInfo.getPurchaseCode());
        tvRkOrderNo.setText(rkdInfo.getStorageCode());
        tvRkTime.setText(rkdInfo.getStorageDate());
        tvProductName.setText(rkdInfo.getProductName());
        tvSmallUnit.setText(rkdInfo.getSmallUnit());
        tvBarcode.setText(rkdInfo.getProductBarCode());
        tvMoneyType.setText(CommonUtils.currencyName(rkdInfo.getMoney()));
        // Putting the CommonUtils.emptyText() prefix in front turns the price into a String.
        tvUnitPrice.setText(CommonUtils.emptyText() +rkdInfo.getProductPrice());
        tvTaxRate.setText(rkdInfo.getProductTaxScale());
        // Appending "" makes the value a String. If the getter returns an int, this keeps it from
        // going to setText(int), which would read the number as a resource id.
        tvRkNum.setText(rkdInfo.getDeliveryActualNum()+"");
        tvRkWarehouseName.setText(rkdInfo.getStorageWarehouseName());
        tvCanSettlementAmount.setText(rkdInfo.getSettlementNum());
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public RkdDetailPresenter createPresenter() {
        return new RkdDetailPresenter();
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public RkdDetailView createView() {
        return this;
    }

    /**
     * Returns this activity as the presenter's view, which is how the presenter's result reaches
     * onRkdDetailLoaded.
     */
    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    @Override
    public void onRkdDetailLoaded(boolean succ, String msg, RKDInfo rkdInfo) {
        // Called before either branch, so it runs on success and on failure alike.
        detachView();
        if(succ){
            this.rkdInfo = rkdInfo;
            showDetail();
        }else {
            // On failure rkdInfo keeps its old value (null on a first load), so the button will
            // still refuse to continue.
            showToast(msg);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        if(rkdInfo==null){
            showToast("缺少数据");
            return;
        }
        ArrayList<RKDInfo> rkdInfoList = new ArrayList<>();
        rkdInfoList.add(rkdInfo);
        Intent i = new Intent(this, SettlementApplyActivity.class);
        i.putExtra("rkdInfoList", rkdInfoList);
        // The record goes in an ArrayList because the next screen reads a list under
        // "rkdInfoList". Request code 1 starts it.
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever the request code, is passed to this screen's caller and
        // closes this screen. Other results leave it open.
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
