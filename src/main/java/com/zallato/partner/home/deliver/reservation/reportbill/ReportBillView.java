/*
 * Contract for the bill screen; it adds nothing to LoadView.
 */
package com.zallato.partner.home.deliver.reservation.reportbill;

import com.zallato.core.base.view.LoadView;

public interface ReportBillView extends LoadView {
}
