/*
 * ButterKnife binder: bind finds the continue button in source and stores it in the target's
 * continueBtn field, and unbind sets that field back to null.
 */
package com.zallato.partner.home.deliver.shipment.createsuccess;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ShipmentCreateSuccessActivity$$ViewBinder<T extends ShipmentCreateSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this field description, when the layout has no btn_continue
    // view.
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'continueBtn'");
    target.continueBtn = finder.castView(view, R.id.btn_continue, "field 'continueBtn'");
  }

  @Override
  public void unbind(T target) {
    target.continueBtn = null;
  }
}
