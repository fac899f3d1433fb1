/*
 * Binds OEMOrderActivity's tab layout, count label and pager. Each view is found by id in source
 * and cast into the activity's package-private field, and findRequiredView fails when a view is
 * missing. unbind clears the same three fields, so the activity stops referring to the views.
 */
package com.zallato.partner.home.mine.oem;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class OEMOrderActivity$$ViewBinder<T extends OEMOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.tv_num_dqr, "field 'tvNumDqr'");
    target.tvNumDqr = finder.castView(view, R.id.tv_num_dqr, "field 'tvNumDqr'");
    view = finder.findRequiredView(source, R.id.vp_credit_list, "field 'vpCreditList'");
    target.vpCreditList = finder.castView(view, R.id.vp_credit_list, "field 'vpCreditList'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.tvNumDqr = null;
    target.vpCreditList = null;
  }
}
