/*
 * Looks up the status bar view by id in the given source and stores it on the activity's
 * mStatusBar field when bound; unbind clears that field again.
 */
package com.zallato.partner.icac.news.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AntiCorruptionNewsDetailActivity$$ViewBinder<T extends AntiCorruptionNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_view_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    target.mStatusBar = null;
  }
}
