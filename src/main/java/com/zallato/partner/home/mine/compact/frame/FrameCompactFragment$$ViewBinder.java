/*
 * Binds the fragment's TabLayout and ViewPager fields to the tablayout and view_pager views,
 * failing through findRequiredView if either is absent, and nulls both on unbind so the fragment
 * holds no view references afterward.
 */
package com.zallato.partner.home.mine.compact.frame;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class FrameCompactFragment$$ViewBinder<T extends FrameCompactFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout,
                "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager,
                "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
