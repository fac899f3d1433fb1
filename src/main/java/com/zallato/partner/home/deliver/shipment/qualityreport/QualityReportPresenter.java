/*
 * Presenter typed to QualityReportView; it adds no behavior of its own.
 */
package com.zallato.partner.home.deliver.shipment.qualityreport;

import com.zallato.core.base.presenter.BasePresenter;

public class QualityReportPresenter extends BasePresenter<QualityReportView> {

}
