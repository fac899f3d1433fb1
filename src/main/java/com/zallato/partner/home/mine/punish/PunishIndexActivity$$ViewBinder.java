/*
 * Binds the activity's tabLayout and viewPager fields to the views with ids tablayout and
 * view_pager found in source. ButterKnife's findRequiredView throws if either view is absent.
 * unbind nulls both fields so the activity stops referencing the views.
 */
package com.zallato.partner.home.mine.punish;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class PunishIndexActivity$$ViewBinder<T extends com.zallato.partner.home.mine.punish.PunishIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
