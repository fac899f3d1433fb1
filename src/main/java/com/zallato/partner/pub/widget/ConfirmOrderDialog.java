/*
 * Shows one warehouse order in a centred dialog and asks the user either to confirm production or
 * to request closing the order. The constructor inflates the layout and binds the views, so every
 * setter works before the dialog is shown. bindOrder fills the texts and records whether the order
 * is delayed. setApplyClose sets the title and decides which rows are visible. The ok button
 * passes orderInfo, the delay text and the mode to the registered OnConfirmListener. setApplyClose
 * reads the delayed flag, so bindOrder should be called first; otherwise the delay rows follow its
 * default of false.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallato.core.widget.BaseDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;

public class ConfirmOrderDialog extends BaseDialog {

    /**
     * A width or height of 0 means wrap content; the stored sizes are applied to the window only
     * in onCreate.
     */
    private int dialogWidth;
    private int dialogHeight;
    private boolean applyClose;

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.tv_sku_warehouse)
    TextView tvSkuWarehouse;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.tv_need_num_value)
    TextView tvNeedNumValue;
    @Bind(R.id.tv_delay_or_not)
    TextView tvDelayOrNot;
    @Bind(R.id.tv_delay_time)
    TextView tvDelayTime;
    @Bind(R.id.tv_delay_or_not_value)
    TextView tvDelayOrNotValue;
    @Bind(R.id.tv_delay_time_value)
    TextView tvDelayTimeValue;
    @Bind(R.id.tv_required_time)
    TextView tvRequiredTime;
    @Bind(R.id.tv_required_time_value)
    TextView tvRequiredTimeValue;
    @Bind(R.id.ok_btn)
    Button okBtn;

    private boolean delayed;

    public ConfirmOrderDialog(Context context) {
        this(context, 0, 0);
    }

    public ConfirmOrderDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order, null);
        ButterKnife.bind(this, v);
        // Touches outside the dialog do not dismiss it, so the dialog closes only through cancel
        // or the listener.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        setContentView(v);

        // Stored for onCreate. For example, new ConfirmOrderDialog(ctx) passes 0 and 0, which
        // becomes WRAP_CONTENT in both directions.
        this.dialogWidth = width;
        this.dialogHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得窗体对象
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置窗体宽度
        lp.width = dialogWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dialogWidth;
        //设置窗体高度
        lp.height = dialogHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : dialogHeight;
        //设置窗体的显示位置
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * In close mode the bar code and delay time rows are hidden and the required time rows are
     * shown. In confirm mode the bar code is shown, the required time rows are hidden, and the
     * delay time rows appear only when the bound order was delayed.
     */
    public void setApplyClose(boolean applyClose) {
        this.applyClose = applyClose;

        tvTitle.setText(applyClose ? "申请关闭" : "确认生产");
        if (applyClose) {
            tvSkuBarCode.setVisibility(View.GONE);
            tvDelayTime.setVisibility(View.GONE);
            tvDelayTimeValue.setVisibility(View.GONE);
            tvRequiredTime.setVisibility(View.VISIBLE);
            tvRequiredTimeValue.setVisibility(View.VISIBLE);
        } else {
            tvSkuBarCode.setVisibility(View.VISIBLE);
            // The delayed flag is read here, so calling this before bindOrder uses the field's
            // default of false.
            tvDelayTimeValue.setVisibility(delayed ? View.VISIBLE : View.GONE);
            tvDelayTime.setVisibility(delayed ? View.VISIBLE : View.GONE);
            tvRequiredTime.setVisibility(View.GONE);
            tvRequiredTimeValue.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the order and the delayed flag for the ok click. desc goes into the delay time value
     * view, and that text is what ok reports as the delay time when delayed is true.
     */
    public void bindOrder(SkuWarehouseRequiredOrderInfo orderInfo, boolean delayed, String desc) {
        this.orderInfo = orderInfo;
        this.delayed = delayed;
        tvSkuName.setText(orderInfo.getPurchaseProductName());
        tvSkuWarehouse.setText(orderInfo.getWarehouseName());
        // Appending "" turns the total into text before it is set on the view.
        tvNeedNumValue.setText(orderInfo.getPurchaseNumTotal() + "");
        tvDelayOrNotValue.setText(delayed ? "是" : "否");
        tvDelayTimeValue.setText(desc);
    }

    /**
     * Remains null until bindOrder runs, and ok passes it to the listener unchanged.
     */
    SkuWarehouseRequiredOrderInfo orderInfo;
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        /**
         * delayTime is an empty string when the order is not delayed; applyClose tells the
         * receiver which of the two actions the user confirmed.
         */
        void onConfirm(SkuWarehouseRequiredOrderInfo orderInfo, String delayTime, boolean applyClose);
    }


    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // Only cancel dismisses the dialog; ok leaves it open, so closing after a confirm
                // is up to the listener.
                this.dismiss();
                break;
            case R.id.ok_btn:
                // With no listener set, pressing ok does nothing.
                if (confirmListener != null) {
                    confirmListener.onConfirm(orderInfo, delayed ? tvDelayTimeValue.getText().toString() : "", applyClose);
                }
                break;
        }
    }
}
