/*
 * Binds the fragment's RecyclerView field to the rv_list view in bind, throwing through
 * findRequiredView if the layout lacks it, and clears that field in unbind so the fragment keeps
 * no view after teardown.
 */
package com.zallato.partner.home.data.productchart;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ProductChartFragment$$ViewBinder<T extends com.zallato.partner.home.data.productchart.ProductChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
