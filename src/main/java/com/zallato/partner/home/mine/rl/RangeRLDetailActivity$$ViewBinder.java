/*
 * Butter Knife binder for RangeRLDetailActivity. bind finds the confirm button and the product
 * list by id, stores them in the activity's fields and routes button clicks to onViewClicked.
 * unbind sets both fields back to null.
 */
package com.zallato.partner.home.mine.rl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class RangeRLDetailActivity$$ViewBinder<T extends RangeRLDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener lets only the first of several quick taps through, so one press
    // cannot send the confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gr_product_list, "field 'grProductList'");
    target.grProductList = finder.castView(view, R.id.gr_product_list, "field 'grProductList'");
  }

  @Override
  public void unbind(T target) {
    target.btnOk = null;
    target.grProductList = null;
  }
}
