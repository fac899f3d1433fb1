/*
 * Binds the sixteen views of the delivery detail screen to OEMOrderDetailActivity's fields. Each
 * view is looked up by id in source with findRequiredView, which fails on a missing view, and
 * castView then converts it to the field's declared type. The confirm button is also wired to the
 * activity's onViewClicked handler. unbind sets every field back to null, so the activity no
 * longer holds the view tree.
 */
package com.zallato.partner.home.mine.oem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

public class OEMOrderDetailActivity$$ViewBinder<T extends OEMOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for each lookup before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_delivery_order_no, "field 'tvDeliveryOrderNo'");
    target.tvDeliveryOrderNo = finder.castView(view, R.id.tv_delivery_order_no, "field 'tvDeliveryOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_cg_no, "field 'tvCgNo'");
    target.tvCgNo = finder.castView(view, R.id.tv_cg_no, "field 'tvCgNo'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tvPartnerName'");
    target.tvPartnerName = finder.castView(view, R.id.tv_partner_name, "field 'tvPartnerName'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_bar_code, "field 'tvProductBarCode'");
    target.tvProductBarCode = finder.castView(view, R.id.tv_product_bar_code, "field 'tvProductBarCode'");
    view = finder.findRequiredView(source, R.id.tv_gg, "field 'tvGg'");
    target.tvGg = finder.castView(view, R.id.tv_gg, "field 'tvGg'");
    view = finder.findRequiredView(source, R.id.tv_delivery_num, "field 'tvDeliveryNum'");
    target.tvDeliveryNum = finder.castView(view, R.id.tv_delivery_num, "field 'tvDeliveryNum'");
    view = finder.findRequiredView(source, R.id.tv_delivery_box, "field 'tvDeliveryBox'");
    target.tvDeliveryBox = finder.castView(view, R.id.tv_delivery_box, "field 'tvDeliveryBox'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'tvProductDate'");
    target.tvProductDate = finder.castView(view, R.id.tv_product_date, "field 'tvProductDate'");
    view = finder.findRequiredView(source, R.id.tv_reserve_time, "field 'tvReserveTime'");
    target.tvReserveTime = finder.castView(view, R.id.tv_reserve_time, "field 'tvReserveTime'");
    // The switch is cast to Switch and the received-quantity view to EditText, so the layout's
    // types must match these fields.
    view = finder.findRequiredView(source, R.id.sw_check_rst, "field 'swCheckRst'");
    target.swCheckRst = finder.castView(view, R.id.sw_check_rst, "field 'swCheckRst'");
    view = finder.findRequiredView(source, R.id.tv_check_rst, "field 'tvCheckRst'");
    target.tvCheckRst = finder.castView(view, R.id.tv_check_rst, "field 'tvCheckRst'");
    view = finder.findRequiredView(source, R.id.tv_rk_num, "field 'tvRkNum'");
    target.tvRkNum = finder.castView(view, R.id.tv_rk_num, "field 'tvRkNum'");
    // The upload area is the custom UploadPicArea widget, so the layout must declare that class.
    view = finder.findRequiredView(source, R.id.upa_shd, "field 'upaShd'");
    target.upaShd = finder.castView(view, R.id.upa_shd, "field 'upaShd'");
    // The description string covers both the field and the click method, so an error names both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. A fast double
    // tap therefore triggers onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, including btnOk, whose click
    // listener is left attached to the view.
    target.tvDeliveryOrderNo = null;
    target.tvCgNo = null;
    target.tvPartnerName = null;
    target.tvProductName = null;
    target.tvProductBarCode = null;
    target.tvGg = null;
    target.tvDeliveryNum = null;
    target.tvDeliveryBox = null;
    target.tvProductDate = null;
    target.tvReserveTime = null;
    target.swCheckRst = null;
    target.tvCheckRst = null;
    target.tvRkNum = null;
    target.upaShd = null;
    target.btnOk = null;
  }
}
