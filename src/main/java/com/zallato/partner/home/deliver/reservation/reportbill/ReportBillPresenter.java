/*
 * Presenter for ReportBillView that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.reservation.reportbill;

import com.zallato.core.base.presenter.BasePresenter;

public class ReportBillPresenter extends BasePresenter<ReportBillView> {

}
