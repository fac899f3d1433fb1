/*
 * Binds the tab bar and the pager that SCManageActivity declares with @Bind, looking each up by
 * resource id and casting it to the field's type. unbind nulls both fields, so bind must run
 * before onReady uses them.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SCManageActivity$$ViewBinder<T extends SCManageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the target field, so a missing view is reported against
        // that field.
        target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
        target.vpSCFKFragments = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_scfk_fragments, "field 'vpSCFKFragments'"), R.id.vp_scfk_fragments, "field 'vpSCFKFragments'");
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.vpSCFKFragments = null;
    }
}
