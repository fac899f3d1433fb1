/*
 * Connects the settlement-apply screen's layout to its activity. bind looks up seven views by
 * resource id inside source, casts each one into the matching field of target, and routes the
 * confirm button's clicks to target.onViewClicked. unbind nulls the same seven fields. Every
 * lookup is required, so bind can only succeed once the layout holding all these ids is in place.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;

import com.zallato.partner.R;

public class SettlementApplyActivity$$ViewBinder<T extends com.zallato.partner.home.mine.settlement.SettlementApplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.gr_settlement_and_receipt_list, "field 'grSettlementAndReceiptList'");
    target.grSettlementAndReceiptList = finder.castView(view, R.id.gr_settlement_and_receipt_list, "field 'grSettlementAndReceiptList'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The listener goes on the same view just stored in btnOk. The debouncing base class
    // suppresses rapid repeat clicks, so a quick double tap does not submit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_once_discount_amount_label, "field 'tvOnceDiscountAmountLabel'");
    target.tvOnceDiscountAmountLabel = finder.castView(view, R.id.tv_once_discount_amount_label, "field 'tvOnceDiscountAmountLabel'");
    view = finder.findRequiredView(source, R.id.tv_once_discount_amount, "field 'tvOnceDiscountAmount'");
    target.tvOnceDiscountAmount = finder.castView(view, R.id.tv_once_discount_amount, "field 'tvOnceDiscountAmount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount_label, "field 'tvTotalAmountLabel'");
    target.tvTotalAmountLabel = finder.castView(view, R.id.tv_total_amount_label, "field 'tvTotalAmountLabel'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.cl_total_info, "field 'clTotalInfo'");
    target.clTotalInfo = finder.castView(view, R.id.cl_total_info, "field 'clTotalInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the activity stops holding the views after
    // unbinding.
    target.grSettlementAndReceiptList = null;
    target.btnOk = null;
    target.tvOnceDiscountAmountLabel = null;
    target.tvOnceDiscountAmount = null;
    target.tvTotalAmountLabel = null;
    target.tvTotalAmount = null;
    target.clTotalInfo = null;
  }
}
