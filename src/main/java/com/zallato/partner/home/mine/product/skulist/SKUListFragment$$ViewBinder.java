/*
 * Binds SKUListFragment's recyclerView to the rv_list view of the given source and clears it on
 * unbind, so the field holds a view only between those two calls.
 */
package com.zallato.partner.home.mine.product.skulist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SKUListFragment$$ViewBinder<T extends SKUListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'"), R.id.rv_list, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
