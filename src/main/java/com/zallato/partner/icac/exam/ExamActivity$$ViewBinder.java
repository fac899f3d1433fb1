/*
 * Fills and clears the three view fields that ExamActivity reads. bind finds the pager, the
 * previous label and the next label by id in the source and casts each into the target's field.
 * The field description is passed along for the error report when a required view is missing.
 * unbind sets the same fields back to null so the activity no longer holds the views.
 */
package com.zallato.partner.icac.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ExamActivity$$ViewBinder<T extends ExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_exam, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_exam, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_pre, "field 'mPreTv'");
    target.mPreTv = finder.castView(view, R.id.tv_pre, "field 'mPreTv'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.tv_next, "field 'mNextTv'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mPreTv = null;
    target.mNextTv = null;
  }
}
