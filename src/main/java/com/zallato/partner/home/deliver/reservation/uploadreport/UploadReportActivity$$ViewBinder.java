/*
 * Connects UploadReportActivity's seven annotated view fields to the views with matching ids, and
 * later drops them. bind looks up each id in the given source, casts the view to the field's type
 * and assigns it. unbind sets the same fields back to null. bind must run before the activity
 * touches any of these fields.
 */
package com.zallato.partner.home.deliver.reservation.uploadreport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class UploadReportActivity$$ViewBinder<T extends UploadReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // field name lets that failure say which field could not be bound.
    view = finder.findRequiredView(source, R.id.txt_product_name, "field 'productNameTV'");
    target.productNameTV = finder.castView(view, R.id.txt_product_name, "field 'productNameTV'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    target.warehouseNameTV = finder.castView(view, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    view = finder.findRequiredView(source, R.id.txt_bar_code, "field 'barCodeTV'");
    target.barCodeTV = finder.castView(view, R.id.txt_bar_code, "field 'barCodeTV'");
    view = finder.findRequiredView(source, R.id.txt_production_time, "field 'productionTimeTV'");
    target.productionTimeTV = finder.castView(view, R.id.txt_production_time, "field 'productionTimeTV'");
    view = finder.findRequiredView(source, R.id.rv_product_list, "field 'productListRV'");
    target.productListRV = finder.castView(view, R.id.rv_product_list, "field 'productListRV'");
    view = finder.findRequiredView(source, R.id.rv_leave_list, "field 'leaveListRV'");
    target.leaveListRV = finder.castView(view, R.id.rv_leave_list, "field 'leaveListRV'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.btn_confirm, "field 'confirmBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the activity no longer holds its views once unbound. The fields
    // stay null until the next bind.
    target.productNameTV = null;
    target.warehouseNameTV = null;
    target.barCodeTV = null;
    target.productionTimeTV = null;
    target.productListRV = null;
    target.leaveListRV = null;
    target.confirmBtn = null;
  }
}
