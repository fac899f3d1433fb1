/*
 * Fills RLListFragment's list, empty-state view and empty-tip text fields from the layout, failing
 * if any id is missing. unbind sets all three back to null.
 */
package com.zallato.partner.home.mine.rl;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class RLListFragment$$ViewBinder<T extends com.zallato.partner.home.mine.rl.RLListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_rl_list, "field 'grRLList'");
    target.grRLList = finder.castView(view, R.id.gr_rl_list, "field 'grRLList'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    // emptyView is a plain View field, so the found view is assigned without a cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
  }

  @Override
  public void unbind(T target) {
    target.grRLList = null;
    target.emptyView = null;
    target.tvNoDataTip = null;
  }
}
