/*
 * Fills RLDetailActivity's view fields from the layout and wires two click handlers. bind looks up
 * each id with findRequiredView and casts it to the field's type. The quoted description names the
 * field, and the method where there is one, for the error ButterKnife reports when a view is
 * missing. tv_rlh_link and btn_ok also get click listeners that forward to the activity's
 * onViewClicked. unbind clears the same eight fields.
 */
package com.zallato.partner.home.mine.rl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class RLDetailActivity$$ViewBinder<T extends com.zallato.partner.home.mine.rl.RLDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment pair must keep the same id in both the
    // find and the cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.rlh_upload_area, "field 'rlhUploadPicArea'");
    target.rlhUploadPicArea = finder.castView(view, R.id.rlh_upload_area, "field 'rlhUploadPicArea'");
    view = finder.findRequiredView(source, R.id.tv_rlh_link, "field 'tvRlhLink' and method 'onViewClicked'");
    target.tvRlhLink = finder.castView(view, R.id.tv_rlh_link, "field 'tvRlhLink'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qrh_upload_area, "field 'qrhUploadPicArea'");
    target.qrhUploadPicArea = finder.castView(view, R.id.qrh_upload_area, "field 'qrhUploadPicArea'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // btn_ok starts the confirm request, so debouncing here keeps a double tap from sending it
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_status_tag, "field 'ivStatusTag'");
    target.ivStatusTag = finder.castView(view, R.id.iv_status_tag, "field 'ivStatusTag'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvProductName = null;
    target.tvBarcode = null;
    target.tvAmount = null;
    target.rlhUploadPicArea = null;
    target.tvRlhLink = null;
    target.qrhUploadPicArea = null;
    target.btnOk = null;
    target.ivStatusTag = null;
  }
}
