/*
 * Connects the shipment-bill screen's fourteen annotated views to the activity. bind looks up each
 * id in the source, casts the view to the field's type and assigns it, and the quoted field name
 * goes into the failure message when a required view is absent. unbind nulls the same fourteen
 * fields, so the activity stops holding the view tree.
 */
package com.zallato.partner.home.deliver.shipment.shipmentbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ShipmentBillActivity$$ViewBinder<T extends ShipmentBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content container, which the activity hides until a bill loads.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'contentLL'");
    target.contentLL = finder.castView(view, R.id.ll_content, "field 'contentLL'");
    // The list that the activity fills with the bill's product details.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    // The text view that receives the shortened print link.
    view = finder.findRequiredView(source, R.id.tv_link_url, "field 'linkUrlTV'");
    target.linkUrlTV = finder.castView(view, R.id.tv_link_url, "field 'linkUrlTV'");
    // The arrival label is filled from intent data, while the views bound after it are filled from
    // the bill detail response.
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
    // The share button, which opens the print dialog only once a print URL is known.
    view = finder.findRequiredView(source, R.id.btn_share_print, "field 'sharePrintBtn'");
    target.sharePrintBtn = finder.castView(view, R.id.btn_share_print, "field 'sharePrintBtn'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order.
    target.contentLL = null;
    target.recyclerView = null;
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
    target.sharePrintBtn = null;
  }
}
