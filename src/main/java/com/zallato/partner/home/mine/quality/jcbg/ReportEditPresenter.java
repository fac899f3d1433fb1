/*
 * Runs the three network calls of the report editor: load one report by id, create a report, and
 * update one. Each method builds its request, sends it, and forwards success or failure with the
 * server message to its own ReportEditView callback: onReportLoaded, onCreateResult or
 * onUpdateResult. No state is kept between calls, and the form object is passed straight into the
 * request.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.impl.CreateJCBGReq;
import com.zallato.partner.pub.http.impl.GetJCBGDetailInfoReq;
import com.zallato.partner.pub.http.impl.UpdateJCBGReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class ReportEditPresenter extends BasePresenter<ReportEditView> {


    /**
     * Sends GetJCBGDetailInfoReq for reportId; the view receives the report on success and null on
     * failure.
     */
    public void loadReport(long reportId) {
        GetJCBGDetailInfoReq getJCBGDetailInfoReq = new GetJCBGDetailInfoReq(reportId);
        getJCBGDetailInfoReq.send(new ResponseCallback<SkuReportInfo.QualityInspectionReport>() {
            @Override
            public void onSuccess(SkuReportInfo.QualityInspectionReport qualityInspectionReport, String msg) {
                // Skipped when getView() returns null, so a response that arrives with no view
                // produces no callback.
                if (getView() != null) {
                    getView().onReportLoaded(true, msg, qualityInspectionReport);
                }
            }

            @Override
            public void onError(int code, boolean requestAgain, String msg) {
                if (getView() != null) {
                    getView().onReportLoaded(false, msg, null);
                }
            }
        });
    }


    /**
     * Posts the form through CreateJCBGReq; the string payload of a success is ignored, and only
     * the flag and message reach the view.
     */
    public void createReport(ReportEditForm reportEditForm) {
        CreateJCBGReq createJCBGReq = new CreateJCBGReq(reportEditForm);
        createJCBGReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                if (getView() != null) {
                    getView().onCreateResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean requestAgain, String msg) {
                if (getView() != null) {
                    getView().onCreateResult(false, msg);
                }
            }
        });
    }

    /**
     * Same flow as createReport but through UpdateJCBGReq and onUpdateResult; the activity sets
     * the report id on the form before calling this.
     */
    public void updateReport(ReportEditForm reportEditForm) {
        UpdateJCBGReq updateJCBGReq = new UpdateJCBGReq(reportEditForm);
        updateJCBGReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                if (getView() != null) {
                    getView().onUpdateResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean requestAgain, String msg) {
                if (getView() != null) {
                    getView().onUpdateResult(false, msg);
                }
            }
        });
    }
}
