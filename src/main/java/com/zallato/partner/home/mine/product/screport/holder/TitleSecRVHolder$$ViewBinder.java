/*
 * ButterKnife binder for TitleSecRVHolder: bind requires both llParentTitleView and tvTitle in the
 * item layout and casts each one to its field type, and unbind sets both fields to null so the
 * holder drops its views. The ids here must match the holder's @Bind annotations.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class TitleSecRVHolder$$ViewBinder<T extends TitleSecRVHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llParentTitleView, "field 'llParentTitleView'");
        target.llParentTitleView = finder.castView(view, R.id.llParentTitleView, "field 'llParentTitleView'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.llParentTitleView = null;
        target.tvTitle = null;
    }
}
