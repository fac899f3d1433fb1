/*
 * An empty presenter for HistoryReportView that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.history;

import com.zallato.core.base.presenter.BasePresenter;

public class HistoryReportPresenter extends BasePresenter<HistoryReportView> {
}
