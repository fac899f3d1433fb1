/*
 * Binds seven views of the ScanExamActivity layout to that activity's fields by resource id, and
 * clears those fields again. bind finds each view in source through the finder and casts it to the
 * field's type. unbind sets the same seven fields to null, so the two methods must list the same
 * fields.
 */
package com.zallato.partner.icac.exam.scan_exam;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ScanExamActivity$$ViewBinder<T extends ScanExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup. Each findRequiredView call gets a
    // description string that ButterKnife puts in its error when the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'mTeacherTv'");
    target.mTeacherTv = finder.castView(view, R.id.tv_teacher, "field 'mTeacherTv'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.tv_company, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.tv_cooperation, "field 'mCooperationTv'");
    target.mCooperationTv = finder.castView(view, R.id.tv_cooperation, "field 'mCooperationTv'");
    view = finder.findRequiredView(source, R.id.tv_visit_session, "field 'mVisitSessionTv'");
    target.mVisitSessionTv = finder.castView(view, R.id.tv_visit_session, "field 'mVisitSessionTv'");
    view = finder.findRequiredView(source, R.id.rl_cooperation, "field 'mCooperationRl'");
    target.mCooperationRl = finder.castView(view, R.id.rl_cooperation, "field 'mCooperationRl'");
    view = finder.findRequiredView(source, R.id.rl_visit_session, "field 'mVisitSessionRl'");
    target.mVisitSessionRl = finder.castView(view, R.id.rl_visit_session, "field 'mVisitSessionRl'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBt'");
    target.mSubmitBt = finder.castView(view, R.id.btn_submit, "field 'mSubmitBt'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the target stops holding the views once unbound.
    target.mTeacherTv = null;
    target.mCompanyTv = null;
    target.mCooperationTv = null;
    target.mVisitSessionTv = null;
    target.mCooperationRl = null;
    target.mVisitSessionRl = null;
    target.mSubmitBt = null;
  }
}
