/*
 * Attaches the fragment's recyclerView field to the view with id rv_main on bind, and sets it back
 * to null on unbind so the fragment keeps no view reference after teardown.
 */
package com.zallato.partner.home.deliver.shipment.indexlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ShipmentIndexFragment$$ViewBinder<T extends ShipmentIndexFragment> implements ButterKnife.ViewBinder<T> {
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
