/*
 * Attaches SKUIndexActivity's tab strip and pager to the views with ids tablayout and view_pager
 * in the inflated layout, and nulls both fields again on unbind. findRequiredView makes a missing
 * id fail during bind rather than leave a null field for onReady to hit.
 */
package com.zallato.partner.home.mine.product.skuindex;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SKUIndexActivity$$ViewBinder<T extends SKUIndexActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
