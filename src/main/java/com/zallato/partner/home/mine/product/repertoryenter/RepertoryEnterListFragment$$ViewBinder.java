/*
 * Binds RepertoryEnterListFragment's recyclerView to the rv_list view in its layout, failing at
 * bind if that id is missing, and clears the field again on unbind.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class RepertoryEnterListFragment$$ViewBinder<T extends RepertoryEnterListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
