/*
 * Binds the fragment's three layout views to its fields by id and clears them again on unbind.
 * bind looks up each id in the source, casts where a specific widget type is needed, and assigns
 * the field. unbind nulls the same three fields.
 */
package com.zallato.partner.home.deliver.reservation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ReservationListFragment$$ViewBinder<T extends ReservationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a layout without any of
    // these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn'");
    target.confirmBtn = (Button) finder.castView(view, R.id.btn_confirm, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyV'");
    target.emptyV = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released after unbind.
    target.recyclerView = null;
    target.confirmBtn = null;
    target.emptyV = null;
  }
}
