/*
 * Wires a ReportsDetailActivity's layout views into its fields and sends taps on the confirm
 * button to the activity. bind looks up each view by id through the Finder, casts it to its
 * field's type and stores it. The description strings name the field, or the field and method,
 * that a missing view would break. unbind clears the same fields to null, field for field. bind
 * needs the activity's layout to be in place first, and unbind undoes it.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class ReportsDetailActivity$$ViewBinder<T extends ReportsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first, then cast to the field's type. If the id is absent from source,
   * findRequiredView fails with the given description, so the layout must keep every listed id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
    target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.tv_check_date, "field 'tvCheckDate'");
    target.tvCheckDate = finder.castView(view, R.id.tv_check_date, "field 'tvCheckDate'");
    view = finder.findRequiredView(source, R.id.tv_check_company, "field 'tvCheckCompany'");
    target.tvCheckCompany = finder.castView(view, R.id.tv_check_company, "field 'tvCheckCompany'");
    view = finder.findRequiredView(source, R.id.tv_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'");
    target.tvValidDate = finder.castView(view, R.id.tv_valid_date, "field 'tvValidDate'");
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
    // This view serves both a field and a click method, so its description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open the
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip'");
    target.tvUpdateTip = finder.castView(view, R.id.tv_update_tip, "field 'tvUpdateTip'");
  }

  /**
   * Nulls exactly the thirteen fields that bind set, so the activity stops holding its views after
   * unbinding; the button's click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.tvReportName = null;
    target.tvSkuName = null;
    target.tvCheckDate = null;
    target.tvCheckCompany = null;
    target.tvCreateDate = null;
    target.tvValidDate = null;
    target.tvStatus = null;
    target.groupStatus = null;
    target.tvReviewAdvice = null;
    target.groupShyj = null;
    target.upaUploadArea = null;
    target.btnOk = null;
    target.tvUpdateTip = null;
  }
}
