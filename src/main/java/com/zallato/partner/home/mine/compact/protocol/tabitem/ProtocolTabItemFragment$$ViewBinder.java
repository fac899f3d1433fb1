/*
 * Binds the fragment's five view fields to the views with matching resource ids inside the given
 * source, and unbind clears them again.
 */
package com.zallato.partner.home.mine.compact.protocol.tabitem;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ProtocolTabItemFragment$$ViewBinder<T extends ProtocolTabItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found view to the field's declared type; this is done for the list and
    // the search text, while the other three stay plain View.
    target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.emptyV = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyV'");
    target.searchV = (View) finder.findRequiredView(source, R.id.view_search, "field 'searchV'");
    target.clearV = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'clearV'");
    target.searchTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'searchTv'"), R.id.tv_search, "field 'searchTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field in unbind stops the fragment from holding references to views that are
    // gone.
    target.rvList = null;
    target.emptyV = null;
    target.searchV = null;
    target.clearV = null;
    target.searchTv = null;
  }
}
