/*
 * A view that combines LoadView and LoadAction for HistoryReportActivity.
 */
package com.zallato.partner.home.deliver.history;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface HistoryReportView extends LoadView, LoadAction {
}
