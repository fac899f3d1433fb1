/*
 * Connects the quality report screen's eleven TextView fields and its RecyclerView to views with
 * matching ids on bind, and nulls all twelve on unbind so the activity holds no view after
 * teardown. Each lookup uses findRequiredView, so a layout missing any of these ids makes bind
 * fail with an error naming that field.
 */
package com.zallato.partner.home.deliver.shipment.qualityreport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class QualityReportActivity$$ViewBinder<T extends QualityReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and castView converts each result to the field's
    // declared type, so an id that points at a view of another type fails at that field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_link_url, "field 'linkUrlTV'");
    target.linkUrlTV = finder.castView(view, R.id.tv_link_url, "field 'linkUrlTV'");
    view = finder.findRequiredView(source, R.id.txt_arrive_date, "field 'arriveDateTV'");
    target.arriveDateTV = finder.castView(view, R.id.txt_arrive_date, "field 'arriveDateTV'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    target.warehouseNameTV = finder.castView(view, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    view = finder.findRequiredView(source, R.id.txt_plate_number, "field 'plateNumberTV'");
    target.plateNumberTV = finder.castView(view, R.id.txt_plate_number, "field 'plateNumberTV'");
    view = finder.findRequiredView(source, R.id.txt_driver_name, "field 'driverNameTV'");
    target.driverNameTV = finder.castView(view, R.id.txt_driver_name, "field 'driverNameTV'");
    view = finder.findRequiredView(source, R.id.txt_driver_telephone, "field 'driverTelephoneTV'");
    target.driverTelephoneTV = finder.castView(view, R.id.txt_driver_telephone, "field 'driverTelephoneTV'");
    view = finder.findRequiredView(source, R.id.txt_delivery_no, "field 'deliveryNoTV'");
    target.deliveryNoTV = finder.castView(view, R.id.txt_delivery_no, "field 'deliveryNoTV'");
    view = finder.findRequiredView(source, R.id.txt_partner_name, "field 'partnerNameTV'");
    target.partnerNameTV = finder.castView(view, R.id.txt_partner_name, "field 'partnerNameTV'");
    view = finder.findRequiredView(source, R.id.txt_purchase_contact, "field 'purchaseContactTV'");
    target.purchaseContactTV = finder.castView(view, R.id.txt_purchase_contact, "field 'purchaseContactTV'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_contact, "field 'warehouseContactTV'");
    target.warehouseContactTV = finder.castView(view, R.id.txt_warehouse_contact, "field 'warehouseContactTV'");
    view = finder.findRequiredView(source, R.id.txt_delivery_address, "field 'deliveryAddressTV'");
    target.deliveryAddressTV = finder.castView(view, R.id.txt_delivery_address, "field 'deliveryAddressTV'");
    // The RecyclerView is bound last; fields are set in the order above, so an error at one lookup
    // leaves the earlier fields already assigned.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be collected once the activity releases them; any
    // field added to bind needs a matching null here.
    target.linkUrlTV = null;
    target.arriveDateTV = null;
    target.warehouseNameTV = null;
    target.plateNumberTV = null;
    target.driverNameTV = null;
    target.driverTelephoneTV = null;
    target.deliveryNoTV = null;
    target.partnerNameTV = null;
    target.purchaseContactTV = null;
    target.warehouseContactTV = null;
    target.deliveryAddressTV = null;
    target.recyclerView = null;
  }
}
