/*
 * Looks up the list, OK button and empty view of a CreditInfoListFragment by view id and stores
 * them in its fields, then routes OK clicks to onViewClicked. findRequiredView fails when an id is
 * absent from the layout.
 */
package com.zallato.partner.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CreditInfoListFragment$$ViewBinder<T extends CreditInfoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_credit_info_list, "field 'grCreditInfoList'");
    target.grCreditInfoList = finder.castView(view, R.id.gr_credit_info_list, "field 'grCreditInfoList'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment let go of its views once they are gone.
    target.grCreditInfoList = null;
    target.btnOk = null;
    target.emptyView = null;
  }
}
