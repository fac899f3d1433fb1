/*
 * Binds the fragment's list, confirm button and empty placeholder to their fields by id, failing
 * if the layout lacks any of them, and sets all three fields back to null on unbind so no stale
 * views are kept.
 */
package com.zallato.partner.home.deliver.shipment.typeitem;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ShipmentTypeItemFragment$$ViewBinder<T extends ShipmentTypeItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_confirm_batch, "field 'batchConfirmBtn'");
    target.batchConfirmBtn = finder.castView(view, R.id.btn_confirm_batch, "field 'batchConfirmBtn'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyV'");
    // emptyV is declared as a plain View, so no cast is needed.
    target.emptyV = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.batchConfirmBtn = null;
    target.emptyV = null;
  }
}
