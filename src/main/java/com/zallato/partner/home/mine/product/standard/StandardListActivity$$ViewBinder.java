/*
 * Fills StandardListActivity's tip text, recycler list and empty view from its layout; bind finds
 * and casts each required view into its field, with no click listeners because item taps are
 * handled by the list adapter, and unbind clears the same three fields.
 */
package com.zallato.partner.home.mine.product.standard;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class StandardListActivity$$ViewBinder<T extends com.zallato.partner.home.mine.product.standard.StandardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_standard_tip, "field 'tvStandardTip'");
    target.tvStandardTip = finder.castView(view, R.id.tv_standard_tip, "field 'tvStandardTip'");
    view = finder.findRequiredView(source, R.id.gr_standard_list, "field 'grStandardList'");
    target.grStandardList = finder.castView(view, R.id.gr_standard_list, "field 'grStandardList'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.tvStandardTip = null;
    target.grStandardList = null;
    target.emptyView = null;
  }
}
