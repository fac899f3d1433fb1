/*
 * Binds the three views that SCFKFragment declares with @Bind: each is looked up in the source by
 * resource id, cast to the field's type and stored on the fragment. unbind sets the same three
 * fields back to null, so bind must run before the fragment touches tabStatus, grScfkList or
 * emptyView.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SCFKFragment$$ViewBinder<T extends SCFKFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the target field, so a missing or mistyped view can be
        // reported against that field.
        target.tabStatus = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_status, "field 'tabStatus'"), R.id.tab_status, "field 'tabStatus'");
        target.grScfkList = (GRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gr_scfk_list, "field 'grScfkList'"), R.id.gr_scfk_list, "field 'grScfkList'");
        target.emptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.tabStatus = null;
        target.grScfkList = null;
        target.emptyView = null;
    }
}
