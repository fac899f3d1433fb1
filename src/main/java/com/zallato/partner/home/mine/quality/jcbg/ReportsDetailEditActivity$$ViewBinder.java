/*
 * Connects ReportsDetailEditActivity's @Bind fields and its onViewClicked handler to the views of
 * the inflated layout through ButterKnife. bind looks up each id through the Finder, casts it to
 * the field's type and stores it on the target. It then attaches debouncing click listeners to the
 * submit button and the two date rows, all routed to onViewClicked. unbind clears the same twelve
 * fields and leaves the listeners on the views.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class ReportsDetailEditActivity$$ViewBinder<T extends ReportsDetailEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
    target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
    view = finder.findRequiredView(source, R.id.et_ypmc, "field 'etYpmc'");
    target.etYpmc = finder.castView(view, R.id.et_ypmc, "field 'etYpmc'");
    view = finder.findRequiredView(source, R.id.tv_check_date, "field 'tvCheckDate'");
    target.tvCheckDate = finder.castView(view, R.id.tv_check_date, "field 'tvCheckDate'");
    view = finder.findRequiredView(source, R.id.et_check_company, "field 'etCheckCompany'");
    target.etCheckCompany = finder.castView(view, R.id.et_check_company, "field 'etCheckCompany'");
    view = finder.findRequiredView(source, R.id.tv_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    target.tvReviewAdvice = finder.castView(view, R.id.tv_review_advice, "field 'tvReviewAdvice'");
    view = finder.findRequiredView(source, R.id.upa_upload_area, "field 'upaUploadArea'");
    target.upaUploadArea = finder.castView(view, R.id.upa_upload_area, "field 'upaUploadArea'");
    // A single lookup serves both the field and the click binding, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.btn_update_zz, "field 'btnUpdateZz' and method 'onViewClicked'");
    target.btnUpdateZz = finder.castView(view, R.id.btn_update_zz, "field 'btnUpdateZz'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_review_advice_area, "field 'llReviewAdviceArea'");
    target.llReviewAdviceArea = finder.castView(view, R.id.ll_review_advice_area, "field 'llReviewAdviceArea'");
    view = finder.findRequiredView(source, R.id.ll_status_area, "field 'llStatusArea'");
    target.llStatusArea = finder.castView(view, R.id.ll_status_area, "field 'llStatusArea'");
    view = finder.findRequiredView(source, R.id.v_h_line_below_status, "field 'vHLineBelowStatus'");
    // Stored without castView because the field is declared as a plain View.
    target.vHLineBelowStatus = view;
    // The date rows have no field; they are looked up only so a click listener can be attached.
    view = finder.findRequiredView(source, R.id.rl_check_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvReportName = null;
    target.etYpmc = null;
    target.tvCheckDate = null;
    target.etCheckCompany = null;
    target.tvCreateDate = null;
    target.tvStatus = null;
    target.tvReviewAdvice = null;
    target.upaUploadArea = null;
    target.btnUpdateZz = null;
    target.llReviewAdviceArea = null;
    target.llStatusArea = null;
    target.vHLineBelowStatus = null;
  }
}
