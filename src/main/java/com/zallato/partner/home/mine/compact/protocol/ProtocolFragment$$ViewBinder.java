/*
 * Assigns the fragment's tabLayout and viewPager fields from the views with ids tablayout and
 * view_pager, where findRequiredView fails if either is absent. unbind sets both fields to null so
 * the fragment holds no views after teardown.
 */
package com.zallato.partner.home.mine.compact.protocol;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ProtocolFragment$$ViewBinder<T extends ProtocolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
