/*
 * Connects SystemAndFileActivity's pager, tab bar and banner fields to the views with matching
 * IDs, and nulls all three on unbind. ButterKnife's required lookup fails with an error naming the
 * field when an ID is missing from the layout.
 */
package com.zallato.partner.icac.news.other;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SystemAndFileActivity$$ViewBinder<T extends SystemAndFileActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mVp = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mVp'"), R.id.view_pager, "field 'mVp'");
    target.mTab = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTab'"), R.id.tablayout, "field 'mTab'");
    target.mBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mVp = null;
    target.mTab = null;
    target.mBanner = null;
  }
}
