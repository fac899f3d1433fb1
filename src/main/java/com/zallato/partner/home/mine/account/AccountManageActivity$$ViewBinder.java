/*
 * Copies the three @Bind views of AccountManageActivity out of the inflated layout into its
 * fields, and clears them on unbind. findRequiredView fails when an id is missing, and the quoted
 * field name labels that failure.
 */
package com.zallato.partner.home.mine.account;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.grvAccountRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.grvAccountRecyclerView, "field 'grvAccountRecyclerView'"), R.id.grvAccountRecyclerView, "field 'grvAccountRecyclerView'");
        target.tvNoDataTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'"), R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.emptyView = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its view references after teardown.
        target.grvAccountRecyclerView = null;
        target.tvNoDataTip = null;
        target.emptyView = null;
    }
}
