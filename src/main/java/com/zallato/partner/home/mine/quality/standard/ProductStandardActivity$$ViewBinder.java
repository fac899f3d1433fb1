/*
 * Wires ProductStandardActivity's four annotated view fields to their layout ids and routes
 * search-button clicks to onViewClicked. bind needs the inflated layout so the ids can be found.
 * unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class ProductStandardActivity$$ViewBinder<T extends ProductStandardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding, naming the field in its description, if the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.gr_standard_sku, "field 'grStandardSku'");
    target.grStandardSku = finder.castView(view, R.id.gr_standard_sku, "field 'grStandardSku'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.et_search_condition, "field 'etSearchCondition'");
    target.etSearchCondition = finder.castView(view, R.id.et_search_condition, "field 'etSearchCondition'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap starts one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.grStandardSku = null;
    target.emptyView = null;
    target.etSearchCondition = null;
    target.tvSearch = null;
  }
}
