/*
 * Sends create and update requests for a quality report and reports each outcome back to
 * ReportDetailView. Each method fires one request with the product GUID, name, date text and
 * attachment string. Success and error both go to the same view callback with a flag, and nothing
 * is delivered when getView returns null.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.CreateCCJCReportReq;
import com.zallato.partner.pub.http.impl.UpdateCCJCReportReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {

    public void createReport(String productGuid, String productName, String productDate, String reportAccessories) {
        new CreateCCJCReportReq(productGuid, productName, productDate,
                reportAccessories).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                if (getView() != null) {
                    getView().onAddResult(true, msg);
                }
            }

            // The error code and network flag are dropped; only the message reaches the view.
            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                if (getView() != null) {
                    getView().onAddResult(false, msg);
                }
            }
        });
    }

    /**
     * Follows the same flow as createReport, but carries the existing report's id and answers
     * through onUpdateResult.
     */
    public void updateReport(long id, String productGuid, String productName, String productDate, String reportAccessories) {
        new UpdateCCJCReportReq(id, productGuid, productName, productDate,
                reportAccessories).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                if (getView() != null) {
                    getView().onUpdateResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                if (getView() != null) {
                    getView().onUpdateResult(false, msg);
                }
            }
        });
    }
}
