/*
 * Finds and casts the order list and the empty-state layout of OEMOrderListFragment by resource
 * ID, and findRequiredView fails if either is missing.
 */
package com.zallato.partner.home.mine.oem;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class OEMOrderListFragment$$ViewBinder<T extends com.zallato.partner.home.mine.oem.OEMOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_oem_order_list, "field 'grOemOrderList'");
    target.grOemOrderList = finder.castView(view, R.id.gr_oem_order_list, "field 'grOemOrderList'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears both fields so the fragment does not keep these views after its view is
    // destroyed.
    target.grOemOrderList = null;
    target.emptyView = null;
  }
}
