/*
 * Wires the product-list screen to its inflated layout. bind looks up three required views by id,
 * casts each into the activity's matching field, and gives the search button a click listener that
 * calls onViewClicked. unbind sets the same three fields back to null, so the activity stops
 * holding those views once the layout is gone.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class JCBGProductListActivity$$ViewBinder<T extends JCBGProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gr_jc_sku, "field 'grJCSku'");
        target.grJCSku = finder.castView(view, R.id.gr_jc_sku, "field 'grJCSku'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        // The search button is looked up only to attach the listener, and no field keeps it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.grJCSku = null;
        target.emptyView = null;
        target.etSearchContent = null;
    }
}
