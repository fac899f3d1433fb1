/*
 * Binds the eight views that CreateShipmentActivity marks with @Bind, looking each one up by id in
 * the source and casting it to the field's type. For each field, findRequiredView raises an error
 * naming the field if the id is absent, so a layout missing any of these views fails at bind time
 * instead of later. unbind sets the same eight fields back to null, releasing the views from the
 * activity.
 */
package com.zallato.partner.home.deliver.shipment.createshipment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CreateShipmentActivity$$ViewBinder<T extends CreateShipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description string serves only the error message raised when the view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.edit_plate_number, "field 'plateNumberEdit'");
    target.plateNumberEdit = finder.castView(view, R.id.edit_plate_number, "field 'plateNumberEdit'");
    view = finder.findRequiredView(source, R.id.keyboardView, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboardView, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    target.warehouseNameTV = finder.castView(view, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.txt_arrive_date, "field 'arriveDateTV'");
    target.arriveDateTV = finder.castView(view, R.id.txt_arrive_date, "field 'arriveDateTV'");
    view = finder.findRequiredView(source, R.id.edit_driver_name, "field 'driverNameEdit'");
    target.driverNameEdit = finder.castView(view, R.id.edit_driver_name, "field 'driverNameEdit'");
    view = finder.findRequiredView(source, R.id.edit_driver_contact, "field 'driverContactEdit'");
    target.driverContactEdit = finder.castView(view, R.id.edit_driver_contact, "field 'driverContactEdit'");
  }

  @Override
  public void unbind(T target) {
    target.submitBtn = null;
    target.plateNumberEdit = null;
    target.keyboardView = null;
    target.warehouseNameTV = null;
    target.recyclerView = null;
    target.arriveDateTV = null;
    target.driverNameEdit = null;
    target.driverContactEdit = null;
  }
}
