/*
 * Connects the order detail screen's fields to views in its inflated layout, and later drops those
 * links. bind looks up each view by its R.id through the supplied Finder. It casts the view to the
 * field's declared type and stores it on the target, then attaches the single click handler for
 * the confirm button. unbind writes null into every field that bind set. bind must run after the
 * layout is in place, because every lookup is required.
 */
package com.zallato.partner.home.mine.order.detail;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * The type parameter is OrderDetailActivity or a subclass, so this class can assign the activity's
 * package-private view fields directly; that is why it lives in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each found view must be used before
        // the next assignment overwrites it.
        View view;
        // When the id is absent, findRequiredView throws instead of returning null. The quoted
        // description names the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
        // castView turns the plain View into the field's type, TextView here. It reuses the same
        // id and description if the cast fails.
        target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
        view = finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        target.tvSkuBarCode = finder.castView(view, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        view = finder.findRequiredView(source, R.id.tv_sku_warehouse, "field 'tvSkuWarehouse'");
        target.tvSkuWarehouse = finder.castView(view, R.id.tv_sku_warehouse, "field 'tvSkuWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_sku_unit, "field 'tvSkuUnit'");
        target.tvSkuUnit = finder.castView(view, R.id.tv_sku_unit, "field 'tvSkuUnit'");
        view = finder.findRequiredView(source, R.id.tv_sku_unit_value, "field 'tvSkuUnitValue'");
        target.tvSkuUnitValue = finder.castView(view, R.id.tv_sku_unit_value, "field 'tvSkuUnitValue'");
        view = finder.findRequiredView(source, R.id.tv_sku_specifications, "field 'tvSkuSpecifications'");
        target.tvSkuSpecifications = finder.castView(view, R.id.tv_sku_specifications, "field 'tvSkuSpecifications'");
        view = finder.findRequiredView(source, R.id.tv_sku_specifications_value, "field 'tvSkuSpecificationsValue'");
        target.tvSkuSpecificationsValue = finder.castView(view, R.id.tv_sku_specifications_value, "field 'tvSkuSpecificationsValue'");
        view = finder.findRequiredView(source, R.id.tv_sku_tax_rate, "field 'tvSkuTaxRate'");
        target.tvSkuTaxRate = finder.castView(view, R.id.tv_sku_tax_rate, "field 'tvSkuTaxRate'");
        view = finder.findRequiredView(source, R.id.tv_sku_tax_rate_value, "field 'tvSkuTaxRateValue'");
        target.tvSkuTaxRateValue = finder.castView(view, R.id.tv_sku_tax_rate_value, "field 'tvSkuTaxRateValue'");
        // The two guidelines are bound the same way as the text views. Guideline is a View
        // subclass, so the same lookup and cast apply.
        view = finder.findRequiredView(source, R.id.gl_v, "field 'glV'");
        target.glV = finder.castView(view, R.id.gl_v, "field 'glV'");
        view = finder.findRequiredView(source, R.id.gl_v2, "field 'glV2'");
        target.glV2 = finder.castView(view, R.id.gl_v2, "field 'glV2'");
        view = finder.findRequiredView(source, R.id.tv_sku_order_no, "field 'tvSkuOrderNo'");
        target.tvSkuOrderNo = finder.castView(view, R.id.tv_sku_order_no, "field 'tvSkuOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_sku_order_no_value, "field 'tvSkuOrderNoValue'");
        target.tvSkuOrderNoValue = finder.castView(view, R.id.tv_sku_order_no_value, "field 'tvSkuOrderNoValue'");
        view = finder.findRequiredView(source, R.id.tv_need_time, "field 'tvNeedTime'");
        target.tvNeedTime = finder.castView(view, R.id.tv_need_time, "field 'tvNeedTime'");
        view = finder.findRequiredView(source, R.id.tv_need_time_value, "field 'tvNeedTimeValue'");
        target.tvNeedTimeValue = finder.castView(view, R.id.tv_need_time_value, "field 'tvNeedTimeValue'");
        view = finder.findRequiredView(source, R.id.tv_need_num, "field 'tvNeedNum'");
        target.tvNeedNum = finder.castView(view, R.id.tv_need_num, "field 'tvNeedNum'");
        view = finder.findRequiredView(source, R.id.tv_need_num_value, "field 'tvNeedNumValue'");
        target.tvNeedNumValue = finder.castView(view, R.id.tv_need_num_value, "field 'tvNeedNumValue'");
        view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
        target.tvUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'tvUnitPrice'");
        view = finder.findRequiredView(source, R.id.tv_unit_price_value, "field 'tvUnitPriceValue'");
        target.tvUnitPriceValue = finder.castView(view, R.id.tv_unit_price_value, "field 'tvUnitPriceValue'");
        view = finder.findRequiredView(source, R.id.tv_left_amount, "field 'tvLeftAmount'");
        target.tvLeftAmount = finder.castView(view, R.id.tv_left_amount, "field 'tvLeftAmount'");
        view = finder.findRequiredView(source, R.id.tv_left_amount_value, "field 'tvLeftAmountValue'");
        target.tvLeftAmountValue = finder.castView(view, R.id.tv_left_amount_value, "field 'tvLeftAmountValue'");
        view = finder.findRequiredView(source, R.id.tv_reference_protocol, "field 'tvReferenceProtocol'");
        target.tvReferenceProtocol = finder.castView(view, R.id.tv_reference_protocol, "field 'tvReferenceProtocol'");
        view = finder.findRequiredView(source, R.id.tv_reference_protocol_value, "field 'tvReferenceProtocolValue'");
        target.tvReferenceProtocolValue = finder.castView(view, R.id.tv_reference_protocol_value, "field 'tvReferenceProtocolValue'");
        view = finder.findRequiredView(source, R.id.tv_delay_time, "field 'tvDelayTime'");
        target.tvDelayTime = finder.castView(view, R.id.tv_delay_time, "field 'tvDelayTime'");
        view = finder.findRequiredView(source, R.id.tv_delay_time_value, "field 'tvDelayTimeValue'");
        target.tvDelayTimeValue = finder.castView(view, R.id.tv_delay_time_value, "field 'tvDelayTimeValue'");
        view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
        target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
        view = finder.findRequiredView(source, R.id.tv_time1_value, "field 'tvTime1Value'");
        target.tvTime1Value = finder.castView(view, R.id.tv_time1_value, "field 'tvTime1Value'");
        view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
        target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
        view = finder.findRequiredView(source, R.id.tv_time2_value, "field 'tvTime2Value'");
        target.tvTime2Value = finder.castView(view, R.id.tv_time2_value, "field 'tvTime2Value'");
        // The status image is cast to ImageView rather than TextView; a layout view of another
        // type makes the cast fail here.
        view = finder.findRequiredView(source, R.id.iv_shz, "field 'ivSHZ'");
        target.ivSHZ = finder.castView(view, R.id.iv_shz, "field 'ivSHZ'");
        // This description names both the field and the click method because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // The listener is attached while view still holds the confirm button, so it must come
        // before the next lookup reassigns view. DebouncingOnClickListener filters out rapid
        // repeat clicks and passes the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view itself, so onViewClicked can tell views apart by id.
                target.onViewClicked(v);
            }
        });
        // The close-count and close-reason rows are bound here even though the activity shows them
        // only for some orders.
        view = finder.findRequiredView(source, R.id.tv_close_num, "field 'tvCloseNum'");
        target.tvCloseNum = finder.castView(view, R.id.tv_close_num, "field 'tvCloseNum'");
        view = finder.findRequiredView(source, R.id.tv_close_num_value, "field 'tvCloseNumValue'");
        target.tvCloseNumValue = finder.castView(view, R.id.tv_close_num_value, "field 'tvCloseNumValue'");
        view = finder.findRequiredView(source, R.id.tv_close_reason, "field 'tvCloseReason'");
        target.tvCloseReason = finder.castView(view, R.id.tv_close_reason, "field 'tvCloseReason'");
        view = finder.findRequiredView(source, R.id.tv_close_reason_value, "field 'tvCloseReasonValue'");
        target.tvCloseReasonValue = finder.castView(view, R.id.tv_close_reason_value, "field 'tvCloseReasonValue'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order, so the activity keeps no
     * references into the released layout.
     */
    @Override
    public void unbind(T target) {
        // Only the references are nulled; the views themselves and their contents are left as they
        // were.
        target.tvSkuName = null;
        target.tvSkuBarCode = null;
        target.tvSkuWarehouse = null;
        target.tvSkuUnit = null;
        target.tvSkuUnitValue = null;
        target.tvSkuSpecifications = null;
        target.tvSkuSpecificationsValue = null;
        target.tvSkuTaxRate = null;
        target.tvSkuTaxRateValue = null;
        target.glV = null;
        target.glV2 = null;
        target.tvSkuOrderNo = null;
        target.tvSkuOrderNoValue = null;
        target.tvNeedTime = null;
        target.tvNeedTimeValue = null;
        target.tvNeedNum = null;
        target.tvNeedNumValue = null;
        target.tvUnitPrice = null;
        target.tvUnitPriceValue = null;
        target.tvLeftAmount = null;
        target.tvLeftAmountValue = null;
        target.tvReferenceProtocol = null;
        target.tvReferenceProtocolValue = null;
        target.tvDelayTime = null;
        target.tvDelayTimeValue = null;
        target.tvTime1 = null;
        target.tvTime1Value = null;
        target.tvTime2 = null;
        target.tvTime2Value = null;
        // The image view and the button are cleared like the text views, which keeps this list in
        // step with bind.
        target.ivSHZ = null;
        target.btnOk = null;
        target.tvCloseNum = null;
        target.tvCloseNumValue = null;
        target.tvCloseReason = null;
        target.tvCloseReasonValue = null;
    }
}
