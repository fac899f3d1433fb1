/*
 * Shows one purchase order's details and, for orders awaiting close confirmation, lets the user
 * confirm the close. A caller puts the order in a static slot before launch. onReady takes it,
 * clears the slot, fills the bound views, and picks titles and visible rows by purchase status.
 * The confirm button opens a reusable dialog whose OK action asks OrderDetailPresenter to close
 * the order. The presenter answers through onCloseResult, which finishes with RESULT_OK on
 * success. The current order is saved in the instance state and put back into the slot on
 * recreation.
 */
package com.zallato.partner.home.mine.order.detail;

import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;

/**
 * <pre>
 *     desc   : 采购单详情，待确认关闭的采购单可以在这里操作关闭
 * </pre>
 */
public class OrderDetailActivity extends IBaseActivity implements OrderDetailView {
    /**
     * The order shown by this instance. It is set once in onReady, saved by onSaveInstanceState
     * and checked again before the close dialog opens.
     */
    private SkuWarehouseRequiredOrderInfo orderInfo;
    /**
     * Filled from the launch intent's salePrice extra; it stays null when that extra is missing.
     */
    private String salePrice;
    /**
     * Hand-over slot for the order to show. A caller sets it before starting this screen, and
     * onReady takes it and clears it, so each value serves one launch; a recreated screen puts
     * back the order it saved.
     */
    private static SkuWarehouseRequiredOrderInfo pendingOrderInfo;

    /**
     * Builds a new OrderDetailPresenter on each call, through createPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        // Returns this activity as the view the presenter reports to.
        return getView();
    }

    /**
     * Callers set the order here before launching. Passing null clears the slot, which both
     * onReady and onDestroy do.
     */
    public static void setPendingOrderInfo(SkuWarehouseRequiredOrderInfo info) {
        pendingOrderInfo = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array, so the screen asks for no runtime permissions.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        // Zero, to match the empty permission list above.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // Runs only on recreation. The saved order goes back into the static slot under the key
        // onSaveInstanceState used, so onReady reads it just as on a fresh launch. For that to
        // work, initData has to run before onReady. On a first launch the slot keeps whatever the
        // caller set.
        if (savedInstance != null) {
            pendingOrderInfo = savedInstance.getParcelable("orderInfo");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves orderInfo rather than the slot, because onReady has already cleared the slot. The
        // key must match the one read in initData.
        outState.putParcelable("orderInfo", orderInfo);
    }

    @Override
    protected void onReady() {
        // Reads the slot once. If it holds no order, a toast reports that the order information is
        // empty and the screen finishes before any view is filled.
        orderInfo = pendingOrderInfo;
        if (orderInfo == null) {
            showToast("采购单信息为空");
            finish();
            return;
        }
        if (getIntent() != null) {
            salePrice = getIntent().getStringExtra("salePrice");
        }
        // Cleared only after the null check. A later launch without a fresh order then hits the
        // empty case above instead of showing this order again.
        setPendingOrderInfo(null); // the static hand-over is consumed
        // Default title. It stays unless the status is 6, 7, 8 or 9.
        setToolbarTitle("订单");
        if (orderInfo != null) {
            tvSkuName.setText(orderInfo.getProductName());
            if (orderInfo.getPlanProductDTO() != null) {
                // Unit and specification pass through nullToEmpty, while tax rate and bar code are
                // set as returned. Without a plan product the whole block is skipped, and these
                // four views keep their layout text.
                tvSkuUnitValue.setText(CommonUtils.nullToEmpty(orderInfo.getPlanProductDTO().getBigUnit()));
                tvSkuSpecificationsValue.setText(CommonUtils.nullToEmpty(orderInfo.getPlanProductDTO().getProductSpec()));
                tvSkuTaxRateValue.setText(orderInfo.getPlanProductDTO().getTaxScale());
                tvSkuBarCode.setText(orderInfo.getPlanProductDTO().getProductBarCode());
            }
            tvSkuWarehouse.setText(orderInfo.getWarehouseName());
            tvSkuOrderNoValue.setText(orderInfo.getPurchaseCode());
            tvNeedTimeValue.setText(formatDate(orderInfo.getPurchaseArriveDate()));
            // Concatenating with an empty string turns the value into text; for example, a total
            // of 120 is shown as "120".
            tvNeedNumValue.setText("" + orderInfo.getPurchaseInitNumTotal());
            tvLeftAmountValue.setText("" + orderInfo.getPurchaseSurplusNum());
            tvReferenceProtocolValue.setText(orderInfo.getPurchaseOrderContractBillNo());
            tvUnitPriceValue.setText(CommonUtils.emptyText() + orderInfo.getPurchasePrice());
            // The status image and the confirm button both start hidden. Only the branches below
            // make one of them visible, and no branch shows both.
            ivSHZ.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);

            // Status 6 hides the second time row with INVISIBLE, which keeps its space in the
            // layout. The delay row shows the delay date under its layout label. The first time
            // row becomes the application time, taken from gmtModified.
            if (orderInfo.getPurchaseStatus() == 6) { // 待延期
                setToolbarTitle("待延期");
                tvTime2Value.setVisibility(View.INVISIBLE);
                tvTime2.setVisibility(View.INVISIBLE);
                tvDelayTimeValue.setText(formatDate(orderInfo.getDelayDate()));

                tvTime1.setText("申请时间：");
                tvTime1Value.setText(formatDate(orderInfo.getGmtModified()));
                ivSHZ.setVisibility(View.VISIBLE);
            } else if (orderInfo.getPurchaseStatus() == 8) { // 已关闭
                setToolbarTitle("已关闭");
                tvTime2Value.setVisibility(View.VISIBLE);
                tvTime2.setVisibility(View.VISIBLE);
                tvDelayTime.setText("发起关闭：");
                tvDelayTimeValue.setText(formatDate(orderInfo.getPurchaseInitiateCloseTime()));
                tvTime1.setText("发起人：");
                tvTime1Value.setText(orderInfo.getPurchaseInitiateOperator());
                tvTime2.setText("关闭时间：");
                tvTime2Value.setText(formatDate(orderInfo.getGmtModified()));
                // The close-count and close-reason rows appear only when flagAutoClose is 1. The
                // count comes from purchaseNumTotal, and the reason value keeps its layout text.
                if (1 == orderInfo.getFlagAutoClose()) {
                    tvCloseNum.setVisibility(View.VISIBLE);
                    tvCloseNumValue.setVisibility(View.VISIBLE);
                    tvCloseReason.setVisibility(View.VISIBLE);
                    tvCloseReasonValue.setVisibility(View.VISIBLE);
                    tvCloseNumValue.setText("" + orderInfo.getPurchaseNumTotal());
                }
            } else if (orderInfo.getPurchaseStatus() == 7 || orderInfo.getPurchaseStatus() == 9) { // 关闭确认
                if (orderInfo.getPurchaseStatus() == 7) {
                    ivSHZ.setVisibility(View.VISIBLE);
                } else {
                    btnOk.setVisibility(View.VISIBLE);
                }
                setToolbarTitle("关闭确认");
                tvTime2Value.setVisibility(View.INVISIBLE);
                tvTime2.setVisibility(View.INVISIBLE);
                tvDelayTime.setText("发起关闭：");
                tvDelayTimeValue.setText(formatDate(orderInfo.getPurchaseInitiateCloseTime()));
                tvTime1.setText("发起人：");
                tvTime1Value.setText(orderInfo.getPurchaseInitiateOperator());
            }
        } else {
            showToast("数据为空");
            finish();
        }
    }

    /**
     * The concrete presenter type. The dialog's OK handler later casts the inherited presenter
     * field back to it.
     */
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    public OrderDetailView getView() {
        return this;
    }

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.tv_sku_warehouse)
    TextView tvSkuWarehouse;
    @Bind(R.id.tv_sku_unit)
    TextView tvSkuUnit;
    @Bind(R.id.tv_sku_unit_value)
    TextView tvSkuUnitValue;
    @Bind(R.id.tv_sku_specifications)
    TextView tvSkuSpecifications;
    @Bind(R.id.tv_sku_specifications_value)
    TextView tvSkuSpecificationsValue;
    @Bind(R.id.tv_sku_tax_rate)
    TextView tvSkuTaxRate;
    @Bind(R.id.tv_sku_tax_rate_value)
    TextView tvSkuTaxRateValue;
    @Bind(R.id.gl_v)
    Guideline glV;
    @Bind(R.id.gl_v2)
    Guideline glV2;
    @Bind(R.id.tv_sku_order_no)
    TextView tvSkuOrderNo;
    @Bind(R.id.tv_sku_order_no_value)
    TextView tvSkuOrderNoValue;
    @Bind(R.id.tv_need_time)
    TextView tvNeedTime;
    @Bind(R.id.tv_need_time_value)
    TextView tvNeedTimeValue;
    @Bind(R.id.tv_need_num)
    TextView tvNeedNum;
    @Bind(R.id.tv_need_num_value)
    TextView tvNeedNumValue;
    @Bind(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @Bind(R.id.tv_unit_price_value)
    TextView tvUnitPriceValue;
    @Bind(R.id.tv_left_amount)
    TextView tvLeftAmount;
    @Bind(R.id.tv_left_amount_value)
    TextView tvLeftAmountValue;
    @Bind(R.id.tv_reference_protocol)
    TextView tvReferenceProtocol;
    @Bind(R.id.tv_reference_protocol_value)
    TextView tvReferenceProtocolValue;
    @Bind(R.id.tv_delay_time)
    TextView tvDelayTime;
    @Bind(R.id.tv_delay_time_value)
    TextView tvDelayTimeValue;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.tv_time1_value)
    TextView tvTime1Value;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.tv_time2_value)
    TextView tvTime2Value;
    @Bind(R.id.iv_shz)
    ImageView ivSHZ;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_close_num)
    TextView tvCloseNum;
    @Bind(R.id.tv_close_num_value)
    TextView tvCloseNumValue;
    @Bind(R.id.tv_close_reason)
    TextView tvCloseReason;
    @Bind(R.id.tv_close_reason_value)
    TextView tvCloseReasonValue;

    /**
     * The view binder calls this through a debouncing listener attached to the confirm button.
     */
    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Checks the status again before opening the dialog. The handler accepts 7 or 9,
                // even though onReady shows the button only for 9.
                if (orderInfo.getPurchaseStatus() == 7 || orderInfo.getPurchaseStatus() == 9) {
                    showCloseConfirmDialog(orderInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on first use and then reused; each time it is shown, the current order is set as its
     * data.
     */
    private ConfirmDialog<SkuWarehouseRequiredOrderInfo> closeDialog;

    /**
     * 确认关闭的弹框
     *
     * @param info
     */
    private void showCloseConfirmDialog(SkuWarehouseRequiredOrderInfo info) {
        // Listeners are attached only when the dialog is first built. They read
        // closeDialog.getData() when they run rather than capturing info, so data set on later
        // calls is still picked up.
        if (closeDialog == null) {
            closeDialog = new ConfirmDialog<>(this,
                    getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    R.layout.dialog_close_order);
            closeDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击确定
                    SkuWarehouseRequiredOrderInfo data = closeDialog.getData();
                    // Shows a toast and a loading indicator, then hands the dialog's order to the
                    // presenter. The outcome comes back through onCloseResult.
                    showToast("敬请期待");
                    showLoading("");
                    ((OrderDetailPresenter) presenter).confirmCloseOrder(data);
                }
            });
            // Fills the dialog's rows from its current data each time it is shown, taking the
            // quantity from purchaseNumTotal.
            closeDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder holder) {
                    SkuWarehouseRequiredOrderInfo info = closeDialog.getData();
                    holder.setTextOf(R.id.tv_sku_name, info.getProductName());
                    holder.setTextOf(R.id.tv_sku_warehouse, info.getWarehouseName());
                    holder.setTextOf(R.id.tv_required_time_value, IBaseActivity.formatDate(info.getPurchaseArriveDate()));
                    holder.setTextOf(R.id.tv_need_num_value, "" + info.getPurchaseNumTotal());
                }
            });
        }
        closeDialog.setTitleText("确认关闭");
        // setData must come before show so that the show callback reads this order rather than an
        // earlier one.
        closeDialog.setData(info);
        closeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static slot when the screen is destroyed, so the slot no longer holds an
        // order.
        setPendingOrderInfo(null);
    }

    @Override
    public void onCloseResult(boolean isSuccess, String msg) {
        detachView();
        if (isSuccess) {
            if (closeDialog != null) {
                if (closeDialog.isShowing()) closeDialog.dismiss();
            }
            showToast("成功！采购单已关闭");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }
}
