/*
 * Connects an RKDInfoDetailActivity to its layout: bind looks up each view by id in source, casts
 * it to the TextView field of the same name and assigns it, then makes a tap on the confirm button
 * call target.onViewClicked. unbind nulls those fields again, so bind must run before the activity
 * touches its views, and unbind once the views are no longer used.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class RKDInfoDetailActivity$$ViewBinder<T extends RKDInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws with the quoted description (such as "field 'tvProtocolNo'") when
   * the id is missing from source. The description in castView is used when the found view cannot
   * be cast to the field's type, so a layout mismatch fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_protocol_no, "field 'tvProtocolNo'");
    target.tvProtocolNo = finder.castView(view, R.id.tv_protocol_no, "field 'tvProtocolNo'");
    view = finder.findRequiredView(source, R.id.tv_protocol_time, "field 'tvProtocolTime'");
    target.tvProtocolTime = finder.castView(view, R.id.tv_protocol_time, "field 'tvProtocolTime'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_rk_order_no, "field 'tvRkOrderNo'");
    target.tvRkOrderNo = finder.castView(view, R.id.tv_rk_order_no, "field 'tvRkOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_rk_time, "field 'tvRkTime'");
    target.tvRkTime = finder.castView(view, R.id.tv_rk_time, "field 'tvRkTime'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_small_unit, "field 'tvSmallUnit'");
    target.tvSmallUnit = finder.castView(view, R.id.tv_small_unit, "field 'tvSmallUnit'");
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'tvUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_tax_rate, "field 'tvTaxRate'");
    target.tvTaxRate = finder.castView(view, R.id.tv_tax_rate, "field 'tvTaxRate'");
    view = finder.findRequiredView(source, R.id.tv_rk_num, "field 'tvRkNum'");
    target.tvRkNum = finder.castView(view, R.id.tv_rk_num, "field 'tvRkNum'");
    view = finder.findRequiredView(source, R.id.tv_rk_warehouse_name, "field 'tvRkWarehouseName'");
    target.tvRkWarehouseName = finder.castView(view, R.id.tv_rk_warehouse_name, "field 'tvRkWarehouseName'");
    view = finder.findRequiredView(source, R.id.tv_can_settlement_amount, "field 'tvCanSettlementAmount'");
    target.tvCanSettlementAmount = finder.castView(view, R.id.tv_can_settlement_amount, "field 'tvCanSettlementAmount'");
    view = finder.findRequiredView(source, R.id.tv_money_type, "field 'tvMoneyType'");
    target.tvMoneyType = finder.castView(view, R.id.tv_money_type, "field 'tvMoneyType'");
    // The button is not stored in any field. Only its click listener is set, so there is nothing
    // for unbind to clear for it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores taps that arrive right after an accepted one. This keeps a
    // double tap from starting SettlementApplyActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fourteen view fields so the activity no longer holds its views. The button's click
   * listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.tvProtocolNo = null;
    target.tvProtocolTime = null;
    target.tvOrderNo = null;
    target.tvRkOrderNo = null;
    target.tvRkTime = null;
    target.tvProductName = null;
    target.tvSmallUnit = null;
    target.tvBarcode = null;
    target.tvUnitPrice = null;
    target.tvTaxRate = null;
    target.tvRkNum = null;
    target.tvRkWarehouseName = null;
    target.tvCanSettlementAmount = null;
    target.tvMoneyType = null;
  }
}
