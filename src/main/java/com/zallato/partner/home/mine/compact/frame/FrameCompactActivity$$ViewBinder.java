/*
 * Binds the activity's RecyclerView field to the rv_list view, and clears it on unbind so the
 * activity holds no view reference afterward.
 */
package com.zallato.partner.home.mine.compact.frame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class FrameCompactActivity$$ViewBinder<T extends FrameCompactActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when rv_list is missing from the layout.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list,
                "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
    }
}
