/*
 * Wires the nine view fields of DeliverIndexFragment to their layout ids in bind, and nulls the
 * same nine in unbind. Each lookup goes through findRequiredView, which throws with the quoted
 * field description if the id is absent. A layout missing any of these views therefore fails at
 * bind time rather than with a later null dereference. The fields are assigned directly, so they
 * must stay visible to this class within the same package.
 */
package com.zallato.partner.home.deliver;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class DeliverIndexFragment$$ViewBinder<T extends com.zallato.partner.home.deliver.DeliverIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mainViewPager'");
    target.mainViewPager = finder.castView(view, R.id.view_pager, "field 'mainViewPager'");
    view = finder.findRequiredView(source, R.id.ll_dyy_tab, "field 'dyyTabLL'");
    // The tab containers are plain View fields, so the found view is stored without a cast.
    target.dyyTabLL = view;
    view = finder.findRequiredView(source, R.id.txt_dyy_tab_num, "field 'dyyTabNumTV'");
    target.dyyTabNumTV = finder.castView(view, R.id.txt_dyy_tab_num, "field 'dyyTabNumTV'");
    view = finder.findRequiredView(source, R.id.txt_dyy_tab_title, "field 'dyyTabTitleTV'");
    target.dyyTabTitleTV = finder.castView(view, R.id.txt_dyy_tab_title, "field 'dyyTabTitleTV'");
    view = finder.findRequiredView(source, R.id.ll_dfh_tab, "field 'dfhTabLL'");
    target.dfhTabLL = view;
    view = finder.findRequiredView(source, R.id.txt_dfh_tab_num, "field 'dfhTabNumTV'");
    target.dfhTabNumTV = finder.castView(view, R.id.txt_dfh_tab_num, "field 'dfhTabNumTV'");
    view = finder.findRequiredView(source, R.id.txt_dfh_tab_title, "field 'dfhTabTitleTV'");
    target.dfhTabTitleTV = finder.castView(view, R.id.txt_dfh_tab_title, "field 'dfhTabTitleTV'");
    view = finder.findRequiredView(source, R.id.iv_dyy_indicator, "field 'dyyIndicatorIV'");
    target.dyyIndicatorIV = finder.castView(view, R.id.iv_dyy_indicator, "field 'dyyIndicatorIV'");
    view = finder.findRequiredView(source, R.id.iv_dfh_indicator, "field 'dfhIndicatorIV'");
    target.dfhIndicatorIV = finder.castView(view, R.id.iv_dfh_indicator, "field 'dfhIndicatorIV'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared, so the fragment holds no views once its view is torn
    // down.
    target.mainViewPager = null;
    target.dyyTabLL = null;
    target.dyyTabNumTV = null;
    target.dyyTabTitleTV = null;
    target.dfhTabLL = null;
    target.dfhTabNumTV = null;
    target.dfhTabTitleTV = null;
    target.dyyIndicatorIV = null;
    target.dfhIndicatorIV = null;
  }
}
