/*
 * Binds the five views of VideoNewsDetailFragment into its fields by resource id, and clears them
 * again on unbind.
 */
package com.zallato.partner.icac.news.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class VideoNewsDetailFragment$$ViewBinder<T extends VideoNewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so the layout must contain every one of these ids or binding fails.
    // castView converts each view to the field's declared type, and the quoted field name labels
    // any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.bt_start_exam, "field 'mExamBtn'");
    target.mExamBtn = finder.castView(view, R.id.bt_start_exam, "field 'mExamBtn'");
    view = finder.findRequiredView(source, R.id.layout_player, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.layout_player, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.tv_author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_date, "field 'mDate'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after unbinding; calling
   * methods on them afterwards throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mExamBtn = null;
    target.mPlayer = null;
    target.mTitle = null;
    target.mAuthor = null;
    target.mDate = null;
  }
}
