/*
 * Looks up the rv_main view in the given source and stores it, cast to the field's type, in the
 * fragment's recyclerView field; unbind sets that field back to null.
 */
package com.zallato.partner.home.deliver.reservation.indexlist;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ReservationIndexFragment$$ViewBinder<T extends ReservationIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_main, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
