/*
 * Binds the detail screen's views to the activity's fields by resource id and wires two clickable
 * views to its click handler. bind must run after the layout is inflated, because each lookup is
 * required and fails when an id is absent. unbind clears the same fourteen fields, so the activity
 * stops holding the views once the screen is torn down.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.UploadPicArea;

public class CCJCReportDetailActivity$$ViewBinder<T extends CCJCReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. castView casts each findRequiredView result to
    // the target field's declared type, and the quoted text only names the field in the failure
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
    target.tvSkuBarCode = finder.castView(view, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'tvProductDate'");
    target.tvProductDate = finder.castView(view, R.id.tv_product_date, "field 'tvProductDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.group_status, "field 'groupStatus'");
    target.groupStatus = finder.castView(view, R.id.group_status, "field 'groupStatus'");
    view = finder.findRequiredView(source, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    target.tvReviewAdvice = finder.castView(view, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    view = finder.findRequiredView(source, R.id.group_shyj, "field 'groupShyj'");
    target.groupShyj = finder.castView(view, R.id.group_shyj, "field 'groupShyj'");
    view = finder.findRequiredView(source, R.id.upa_upload_area, "field 'upaUploadArea'");
    target.upaUploadArea = finder.castView(view, R.id.upa_upload_area, "field 'upaUploadArea'");
    // btn_ok is both stored and given a listener, so its description names the field and the
    // onViewClicked method together.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still pending,
    // which keeps one quick double tap from submitting twice. doClick forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_date_edit, "field 'tvProductDateEdit'");
    target.tvProductDateEdit = finder.castView(view, R.id.tv_product_date_edit, "field 'tvProductDateEdit'");
    // The production-date row uses the same handler as btnOk, and onViewClicked tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_production_date, "field 'rlProductionDate' and method 'onViewClicked'");
    target.rlProductionDate = finder.castView(view, R.id.rl_production_date, "field 'rlProductionDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_date_label, "field 'tvProductDateLabel'");
    target.tvProductDateLabel = finder.castView(view, R.id.tv_product_date_label, "field 'tvProductDateLabel'");
    view = finder.findRequiredView(source, R.id.tv_review_advice_label, "field 'tvReviewAdviceLabel'");
    target.tvReviewAdviceLabel = finder.castView(view, R.id.tv_review_advice_label, "field 'tvReviewAdviceLabel'");
    view = finder.findRequiredView(source, R.id.tv_upload_pic_label, "field 'tvUploadPicLabel'");
    target.tvUploadPicLabel = finder.castView(view, R.id.tv_upload_pic_label, "field 'tvUploadPicLabel'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any later access to these fields throws a NullPointerException instead of
    // reaching a view from a torn-down layout.
    target.tvSkuName = null;
    target.tvSkuBarCode = null;
    target.tvProductDate = null;
    target.tvStatus = null;
    target.groupStatus = null;
    target.tvReviewAdvice = null;
    target.groupShyj = null;
    target.upaUploadArea = null;
    target.btnOk = null;
    target.tvProductDateEdit = null;
    target.rlProductionDate = null;
    target.tvProductDateLabel = null;
    target.tvReviewAdviceLabel = null;
    target.tvUploadPicLabel = null;
  }
}
