/*
 * View contract for the quality report screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.deliver.shipment.qualityreport;

import com.zallato.core.base.view.LoadView;

public interface QualityReportView extends LoadView {

}
