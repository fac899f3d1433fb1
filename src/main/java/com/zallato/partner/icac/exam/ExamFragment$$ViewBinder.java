/*
 * Fills and clears the title, question and counter text views of ExamFragment. bind finds each
 * required view by id in the source and casts it into the target's field, passing the field name
 * for the error report when a view is missing. unbind sets those fields back to null.
 */
package com.zallato.partner.icac.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'mExamTitleTv'");
    target.mExamTitleTv = finder.castView(view, R.id.tv_exam_title, "field 'mExamTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mQuestionTv'");
    target.mQuestionTv = finder.castView(view, R.id.tv_question, "field 'mQuestionTv'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.tv_num, "field 'mNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.mExamTitleTv = null;
    target.mQuestionTv = null;
    target.mNumTv = null;
  }
}
