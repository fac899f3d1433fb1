/*
 * Binds HistoryReportSKUActivity's search box and search button by id, failing through ButterKnife
 * when either is missing, and sets both fields to null on unbind. The fields are written directly,
 * so they stay non-private and must match the activity's @Bind ids.
 */
package com.zallato.partner.home.deliver.history;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class HistoryReportSKUActivity$$ViewBinder<T extends HistoryReportSKUActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'searchContentET'");
        target.searchContentET = finder.castView(view, R.id.et_search_content, "field 'searchContentET'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTV'");
        target.searchTV = finder.castView(view, R.id.tv_search, "field 'searchTV'");
    }

    @Override public void unbind(T target) {
        target.searchContentET = null;
        target.searchTV = null;
    }
}
