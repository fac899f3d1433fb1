/*
 * Presenter typed to UploadReportView that adds no members to BasePresenter.
 */
package com.zallato.partner.home.deliver.reservation.uploadreport;

import com.zallato.core.base.presenter.BasePresenter;

public class UploadReportPresenter extends BasePresenter<UploadReportView> {

}
