/*
 * Binds pb_top to mProgressBar and clears it on unbind. The activity looks up the WebView itself
 * with findViewById, not through this binder.
 */
package com.zallato.partner.home.mine.compact;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class ContractBrowserActivity$$ViewBinder<T extends ContractBrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_top, "field 'mProgressBar'"), R.id.pb_top, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressBar = null;
    }
}
