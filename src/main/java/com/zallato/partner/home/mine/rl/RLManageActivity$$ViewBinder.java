/*
 * Butter Knife binder for RLManageActivity. bind finds the pager, the tab strip and the
 * pending-count label by resource id and stores them in the activity's fields, and
 * findRequiredView fails when any of them is missing. unbind sets the same three fields back to
 * null.
 */
package com.zallato.partner.home.mine.rl;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class RLManageActivity$$ViewBinder<T extends RLManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_rl_list, "field 'vpRL'");
    target.vpRL = finder.castView(view, R.id.vp_rl_list, "field 'vpRL'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayoutTop'");
    target.tablayoutTop = finder.castView(view, R.id.tablayout, "field 'tablayoutTop'");
    view = finder.findRequiredView(source, R.id.tv_num_dqr, "field 'tvNumDQR'");
    target.tvNumDQR = finder.castView(view, R.id.tv_num_dqr, "field 'tvNumDQR'");
  }

  @Override
  public void unbind(T target) {
    target.vpRL = null;
    target.tablayoutTop = null;
    target.tvNumDQR = null;
  }
}
