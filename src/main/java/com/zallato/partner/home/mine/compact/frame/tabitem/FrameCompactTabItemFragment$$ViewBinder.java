/*
 * Wires the fragment's list and empty-state views from the inflated layout and clears both
 * references on unbind. findRequiredView fails if either id is missing from the layout, and the
 * quoted field names appear in that failure message.
 */
package com.zallato.partner.home.mine.compact.frame.tabitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class FrameCompactTabItemFragment$$ViewBinder<T extends FrameCompactTabItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.emptyV = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyV'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.emptyV = null;
    }
}
