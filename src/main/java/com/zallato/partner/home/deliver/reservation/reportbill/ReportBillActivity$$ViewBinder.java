/*
 * Connects each of the bill screen's view fields to its layout view by id, and disconnects them
 * again. bind looks each id up in the source, requires it to exist, and casts the view to the
 * field's type. unbind nulls the same twenty fields so the target no longer holds the views. Every
 * bound field needs an entry in both methods.
 */
package com.zallato.partner.home.deliver.reservation.reportbill;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ReportBillActivity$$ViewBinder<T extends ReportBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout. Binding stops there, and any fields already assigned keep their views.
    view = finder.findRequiredView(source, R.id.ll_reason, "field 'llReason'");
    // llReason is declared as a plain View, so no cast is needed.
    target.llReason = view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'reasonTV'");
    // castView converts the view to the field's declared type. A view of another type makes it
    // fail with the same field description.
    target.reasonTV = finder.castView(view, R.id.tv_reason, "field 'reasonTV'");
    view = finder.findRequiredView(source, R.id.txt_review_status, "field 'txtReviewStatus'");
    target.txtReviewStatus = finder.castView(view, R.id.txt_review_status, "field 'txtReviewStatus'");
    view = finder.findRequiredView(source, R.id.txt_product_name, "field 'productNameTV'");
    target.productNameTV = finder.castView(view, R.id.txt_product_name, "field 'productNameTV'");
    view = finder.findRequiredView(source, R.id.txt_bar_code, "field 'barcodeTV'");
    target.barcodeTV = finder.castView(view, R.id.txt_bar_code, "field 'barcodeTV'");
    view = finder.findRequiredView(source, R.id.txt_reservation_bill_code, "field 'reservationCodeTV'");
    target.reservationCodeTV = finder.castView(view, R.id.txt_reservation_bill_code, "field 'reservationCodeTV'");
    // Bound as a Button; the activity decides from the reservation status whether it is visible.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.txt_purchase_code, "field 'purchaseCodeTV'");
    target.purchaseCodeTV = finder.castView(view, R.id.txt_purchase_code, "field 'purchaseCodeTV'");
    view = finder.findRequiredView(source, R.id.txt_purchase_price, "field 'productPriceTV'");
    target.productPriceTV = finder.castView(view, R.id.txt_purchase_price, "field 'productPriceTV'");
    view = finder.findRequiredView(source, R.id.txt_reservation_total, "field 'reservationTotalTV'");
    target.reservationTotalTV = finder.castView(view, R.id.txt_reservation_total, "field 'reservationTotalTV'");
    view = finder.findRequiredView(source, R.id.txt_reservation_box, "field 'reservationBoxTV'");
    target.reservationBoxTV = finder.castView(view, R.id.txt_reservation_box, "field 'reservationBoxTV'");
    view = finder.findRequiredView(source, R.id.txt_production_time, "field 'productTimeTV'");
    target.productTimeTV = finder.castView(view, R.id.txt_production_time, "field 'productTimeTV'");
    // Both image grids are RecyclerViews. Their layout managers and adapters are set by the
    // activity after binding.
    view = finder.findRequiredView(source, R.id.rv_product_list, "field 'productListRV'");
    target.productListRV = finder.castView(view, R.id.rv_product_list, "field 'productListRV'");
    view = finder.findRequiredView(source, R.id.rv_leave_list, "field 'leaveListRV'");
    target.leaveListRV = finder.castView(view, R.id.rv_leave_list, "field 'leaveListRV'");
    view = finder.findRequiredView(source, R.id.txt_arrive_date, "field 'arriveDateTV'");
    target.arriveDateTV = finder.castView(view, R.id.txt_arrive_date, "field 'arriveDateTV'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    target.warehouseNameTV = finder.castView(view, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    // These four LinearLayouts are the rows the activity hides when it is opened in report mode.
    view = finder.findRequiredView(source, R.id.ll_reservation_info, "field 'reservationInfoLL'");
    target.reservationInfoLL = finder.castView(view, R.id.ll_reservation_info, "field 'reservationInfoLL'");
    view = finder.findRequiredView(source, R.id.ll_reservation_no, "field 'reservationNoLL'");
    target.reservationNoLL = finder.castView(view, R.id.ll_reservation_no, "field 'reservationNoLL'");
    view = finder.findRequiredView(source, R.id.ll_reservation_count, "field 'reservationCountLL'");
    target.reservationCountLL = finder.castView(view, R.id.ll_reservation_count, "field 'reservationCountLL'");
    view = finder.findRequiredView(source, R.id.ll_reservation_box, "field 'reservationBoxLL'");
    target.reservationBoxLL = finder.castView(view, R.id.ll_reservation_box, "field 'reservationBoxLL'");
  }

  @Override
  public void unbind(T target) {
    target.llReason = null;
    target.reasonTV = null;
    target.txtReviewStatus = null;
    target.productNameTV = null;
    target.barcodeTV = null;
    target.reservationCodeTV = null;
    target.btnCancel = null;
    target.purchaseCodeTV = null;
    target.productPriceTV = null;
    target.reservationTotalTV = null;
    target.reservationBoxTV = null;
    target.productTimeTV = null;
    target.productListRV = null;
    target.leaveListRV = null;
    target.arriveDateTV = null;
    target.warehouseNameTV = null;
    target.reservationInfoLL = null;
    target.reservationNoLL = null;
    target.reservationCountLL = null;
    target.reservationBoxLL = null;
  }
}
