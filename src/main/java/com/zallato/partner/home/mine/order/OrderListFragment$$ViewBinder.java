/*
 * Finds the purchase order list and its empty-state view by resource ID for OrderListFragment, and
 * clears both on unbind.
 */
package com.zallato.partner.home.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class OrderListFragment$$ViewBinder<T extends com.zallato.partner.home.mine.order.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_order_list, "field 'grOrderList'");
    target.grOrderList = finder.castView(view, R.id.gr_order_list, "field 'grOrderList'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // The empty view is stored as a plain View, so it is assigned without a cast.
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.grOrderList = null;
    target.emptyView = null;
  }
}
