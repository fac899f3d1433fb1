/*
 * Connects AntiCorruptionNewListActivity's app bar and banner fields to the views with matching
 * IDs, and nulls both again on unbind. bind must run before the activity touches mAppBar or
 * mBanner.
 */
package com.zallato.partner.icac.news.news_list;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AntiCorruptionNewListActivity$$ViewBinder<T extends AntiCorruptionNewListActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in the error ButterKnife raises when the ID is absent
    // from the layout.
    target.mAppBar = finder.castView((View) finder.findRequiredView(source, R.id.layout_appbar, "field 'mAppBar'"), R.id.layout_appbar, "field 'mAppBar'");
    target.mBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mAppBar = null;
    target.mBanner = null;
  }
}
