/*
 * Binds the order confirm screen's layout views to the activity's fields by resource id and sends
 * four views' clicks to its one onViewClicked handler. bind must run after the layout is inflated,
 * because every lookup uses findRequiredView, which throws when an id is absent and puts the
 * quoted description into that error. unbind nulls the same eighteen fields so the activity keeps
 * no views afterwards. Every id here must match both the layout and the activity's @Bind and
 * @OnClick annotations, or binding fails at runtime.
 */
package com.zallato.partner.home.order.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity>
    implements ButterKnife.ViewBinder<T>
{
    /**
     * Each field lookup finds the view under source, then castView checks it against the field's
     * declared widget type. If the layout holds a different widget class, it fails with the same
     * field description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.tvSkuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_name,
                "field 'tvSkuName'"), R.id.tv_sku_name, "field 'tvSkuName'");
        target.tvSkuWarehouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_warehouse,
                "field 'tvSkuWarehouse'"), R.id.tv_sku_warehouse, "field 'tvSkuWarehouse'");
        target.tvSkuBarCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_bar_code,
                "field 'tvSkuBarCode'"), R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        target.tvSkuUnitValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_unit_value,
                "field 'tvSkuUnitValue'"), R.id.tv_sku_unit_value, "field 'tvSkuUnitValue'");
        target.tvSkuSpecificationsValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_sku_specifications_value, "field 'tvSkuSpecificationsValue'"),
                R.id.tv_sku_specifications_value, "field 'tvSkuSpecificationsValue'");
        target.tvSkuTaxRateValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_sku_tax_rate_value, "field 'tvSkuTaxRateValue'"),
                R.id.tv_sku_tax_rate_value, "field 'tvSkuTaxRateValue'");
        target.tvSkuOrderNoValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_sku_order_no_value, "field 'tvSkuOrderNoValue'"),
                R.id.tv_sku_order_no_value, "field 'tvSkuOrderNoValue'");
        target.tvOrderTimeValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_order_time_value, "field 'tvOrderTimeValue'"),
                R.id.tv_order_time_value, "field 'tvOrderTimeValue'");
        target.tvNeedTimeValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_need_time_value, "field 'tvNeedTimeValue'"),
                R.id.tv_need_time_value, "field 'tvNeedTimeValue'");
        target.tvNeedNumValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_need_num_value, "field 'tvNeedNumValue'"),
                R.id.tv_need_num_value, "field 'tvNeedNumValue'");
        target.tvUnitPriceValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_unit_price_value, "field 'tvUnitPriceValue'"),
                R.id.tv_unit_price_value, "field 'tvUnitPriceValue'");
        target.tvSkuTaxAmountValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_sku_tax_amount_value, "field 'tvSkuTaxAmountValue'"),
                R.id.tv_sku_tax_amount_value, "field 'tvSkuTaxAmountValue'");
        target.tvReferenceProtocolValue = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reference_protocol_value, "field 'tvReferenceProtocolValue'"),
                R.id.tv_reference_protocol_value, "field 'tvReferenceProtocolValue'");
        target.swDelayOrNotValue = (Switch) finder.castView((View) finder.findRequiredView(source,
                R.id.sw_delay_or_not, "field 'swDelayOrNotValue'"),
                R.id.sw_delay_or_not, "field 'swDelayOrNotValue'");
        target.tvDelayTime = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_delay_time, "field 'tvDelayTime'"),
                R.id.tv_delay_time, "field 'tvDelayTime'");

        // The delay-date text is both a bound field and a click target, so it is looked up once
        // and the same View is cast and given a listener. The description names both uses so a
        // missing view reports both.
        View view = (View) finder.findRequiredView(source, R.id.tv_delay_time_value,
                "field 'tvDelayTimeValue' and method 'onViewClicked'");

        target.tvDelayTimeValue = (TextView) finder.castView(view, R.id.tv_delay_time_value, "field 'tvDelayTimeValue'");
        // A debouncing listener ignores a click that arrives while a previous one is still being
        // handled. This keeps a double tap from opening the date chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.llDelayTimeValue = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_delay_time_value, "field 'llDelayTimeValue'"),
                R.id.ll_delay_time_value, "field 'llDelayTimeValue'");
        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");

        ((View) finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
        {
            // The OK, minus and plus buttons are looked up only for their clicks and are not
            // stored in fields. All three share onViewClicked, which tells them apart by view id.
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_minus, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_plus, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears exactly the fields bind set, so the activity holds no references into its old view
     * hierarchy. Click listeners stay attached to the views and are not removed here.
     */
    @Override
    public void unbind(T target)
    {
        target.tvSkuName = null;
        target.tvSkuWarehouse = null;
        target.tvSkuBarCode = null;
        target.tvSkuUnitValue = null;
        target.tvSkuSpecificationsValue = null;
        target.tvSkuTaxRateValue = null;
        target.tvSkuOrderNoValue = null;
        target.tvOrderTimeValue = null;
        target.tvNeedTimeValue = null;
        target.tvNeedNumValue = null;
        target.tvUnitPriceValue = null;
        target.tvSkuTaxAmountValue = null;
        target.tvReferenceProtocolValue = null;
        target.swDelayOrNotValue = null;
        target.tvDelayTime = null;
        target.tvDelayTimeValue = null;
        target.llDelayTimeValue = null;
        target.tvRemark = null;
    }
}
