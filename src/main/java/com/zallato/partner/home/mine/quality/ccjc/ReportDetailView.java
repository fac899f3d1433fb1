/*
 * Callbacks through which ReportDetailPresenter returns the outcome of adding or updating a
 * report.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.view.LoadView;

public interface ReportDetailView extends LoadView {
    void onAddResult(boolean success, String msg);

    void onUpdateResult(boolean success, String msg);
}
