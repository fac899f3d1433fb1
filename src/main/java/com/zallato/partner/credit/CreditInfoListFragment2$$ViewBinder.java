/*
 * Looks up the list and empty view of a CreditInfoListFragment2 by view id and stores them in its
 * fields; findRequiredView fails if either id is missing, and unbind clears both fields again.
 */
package com.zallato.partner.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class CreditInfoListFragment2$$ViewBinder<T extends CreditInfoListFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gr_credit_info_list, "field 'grCreditInfoList'");
    target.grCreditInfoList = finder.castView(view, R.id.gr_credit_info_list, "field 'grCreditInfoList'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.grCreditInfoList = null;
    target.emptyView = null;
  }
}
