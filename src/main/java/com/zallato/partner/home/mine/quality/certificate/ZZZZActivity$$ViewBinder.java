/*
 * Looks up the list screen's recycler view and empty placeholder by id in the source and assigns
 * them to ZZZZActivity. A missing id fails with the quoted field name, and unbind clears both
 * fields.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class ZZZZActivity$$ViewBinder<T extends ZZZZActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.grZz = finder.castView((View) finder.findRequiredView(
                source, R.id.gr_zz, "field 'grZz'"), R.id.gr_zz, "field 'grZz'");
        target.emptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.grZz = null;
        target.emptyView = null;
    }
}
