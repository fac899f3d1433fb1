/*
 * Connects the confirm-order dialog's views and clicks to its fields. bind looks up each required
 * view by resource id in the source and casts it into the matching field of the target. It routes
 * both the ok and cancel buttons to the target's onViewClicked through debouncing listeners.
 * unbind clears the fields again but leaves the click listeners on the views. bind has to run
 * before any dialog method touches a field, which ConfirmOrderDialog does in its constructor.
 */
package com.zallato.partner.pub.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class ConfirmOrderDialog$$ViewBinder<T extends ConfirmOrderDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // description names the field in that error; each castView then types the view to the
        // field.
        view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
        target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
        view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sku_warehouse, "field 'tvSkuWarehouse'");
        target.tvSkuWarehouse = finder.castView(view, R.id.tv_sku_warehouse, "field 'tvSkuWarehouse'");
        view = finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        target.tvSkuBarCode = finder.castView(view, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        view = finder.findRequiredView(source, R.id.tv_need_num_value, "field 'tvNeedNumValue'");
        target.tvNeedNumValue = finder.castView(view, R.id.tv_need_num_value, "field 'tvNeedNumValue'");
        view = finder.findRequiredView(source, R.id.tv_delay_or_not, "field 'tvDelayOrNot'");
        target.tvDelayOrNot = finder.castView(view, R.id.tv_delay_or_not, "field 'tvDelayOrNot'");
        view = finder.findRequiredView(source, R.id.tv_delay_time, "field 'tvDelayTime'");
        target.tvDelayTime = finder.castView(view, R.id.tv_delay_time, "field 'tvDelayTime'");
        view = finder.findRequiredView(source, R.id.tv_delay_or_not_value, "field 'tvDelayOrNotValue'");
        target.tvDelayOrNotValue = finder.castView(view, R.id.tv_delay_or_not_value, "field 'tvDelayOrNotValue'");
        view = finder.findRequiredView(source, R.id.tv_delay_time_value, "field 'tvDelayTimeValue'");
        target.tvDelayTimeValue = finder.castView(view, R.id.tv_delay_time_value, "field 'tvDelayTimeValue'");
        view = finder.findRequiredView(source, R.id.tv_required_time, "field 'tvRequiredTime'");
        target.tvRequiredTime = finder.castView(view, R.id.tv_required_time, "field 'tvRequiredTime'");
        view = finder.findRequiredView(source, R.id.tv_required_time_value, "field 'tvRequiredTimeValue'");
        target.tvRequiredTimeValue = finder.castView(view, R.id.tv_required_time_value, "field 'tvRequiredTimeValue'");
        // The ok button is bound twice, once as the okBtn field and once as a click target, so its
        // description names both.
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
        target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
        // The debouncing listener suppresses rapid repeated clicks, so a double tap on ok does not
        // fire the confirm callback twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel button has only a click binding and no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay attached to the views.
        target.tvSkuName = null;
        target.tvTitle = null;
        target.tvSkuWarehouse = null;
        target.tvSkuBarCode = null;
        target.tvNeedNumValue = null;
        target.tvDelayOrNot = null;
        target.tvDelayTime = null;
        target.tvDelayOrNotValue = null;
        target.tvDelayTimeValue = null;
        target.tvRequiredTime = null;
        target.tvRequiredTimeValue = null;
        target.okBtn = null;
    }
}
