/*
 * Finds the five views of ExamResultActivity by id and stores them in its annotated fields. The
 * unbind method clears those same fields so the activity no longer holds the views.
 */
package com.zallato.partner.icac.exam.exam_result;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ExamResultActivity$$ViewBinder<T extends ExamResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mScoreTv'");
    target.mScoreTv = finder.castView(view, R.id.tv_score, "field 'mScoreTv'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'mOwnerTv'");
    target.mOwnerTv = finder.castView(view, R.id.tv_owner, "field 'mOwnerTv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mResultTv'");
    target.mResultTv = finder.castView(view, R.id.tv_result, "field 'mResultTv'");
    view = finder.findRequiredView(source, R.id.btn_exam_result, "field 'mExamBt'");
    target.mExamBt = finder.castView(view, R.id.btn_exam_result, "field 'mExamBt'");
    view = finder.findRequiredView(source, R.id.iv_exam_status, "field 'mExamStatus'");
    target.mExamStatus = finder.castView(view, R.id.iv_exam_status, "field 'mExamStatus'");
  }

  /**
   * Must null exactly the fields that bind assigned, otherwise the activity keeps stale view
   * references.
   */
  @Override public void unbind(T target) {
    target.mScoreTv = null;
    target.mOwnerTv = null;
    target.mResultTv = null;
    target.mExamBt = null;
    target.mExamStatus = null;
  }
}
