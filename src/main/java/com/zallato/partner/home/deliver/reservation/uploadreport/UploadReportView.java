/*
 * View contract for the report upload screen that adds nothing to LoadView.
 */
package com.zallato.partner.home.deliver.reservation.uploadreport;

import com.zallato.core.base.view.LoadView;

public interface UploadReportView extends LoadView {
}
