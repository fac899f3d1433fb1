/*
 * Wires the dialog's annotated fields to views found by id in the given source view. The list
 * field gets the recycler view, the cancel field gets the button, and cancel clicks go through a
 * debouncing listener to onViewClicked. unbind nulls both fields so the dialog no longer holds its
 * views.
 */
package com.zallato.partner.pub.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class SelectWarehouseDialog$$ViewBinder<T extends SelectWarehouseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_warehouse_list, "field 'grWarehouseList'");
    target.grWarehouseList = finder.castView(view, R.id.gr_warehouse_list, "field 'grWarehouseList'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.grWarehouseList = null;
    target.cancelBtn = null;
  }
}
