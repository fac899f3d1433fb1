/*
 * Fetches one report by id and submits replies to it, passing each outcome to ReportDetailView.
 * Every callback skips delivery when the view is null, so late responses after the screen closes
 * are ignored.
 */
package com.zallato.lotusCloud.module.report.detail;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.request.report.ReportDetailByIdRequest;
import com.zallato.lotusCloud.pub.request.report.SubmitReportContentRequest;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {

    public void loadReportDetail(String reportId) {
        new ReportDetailByIdRequest(reportId).send(new ResponseCallback<ReportDetailPoJo>() {
            @Override
            public void onSuccess(ReportDetailPoJo result, String msg) {
                if (getView() != null) {
                    // A null body on success becomes a failure with a fixed message, so
                    // showReportDetail only ever sees success together with a non-null object.
                    if (result == null) {
                        getView().showReportDetail(false, null, "举报结果为空");
                        return;
                    }
                    getView().showReportDetail(true, result, msg);
                }
            }

            @Override
            public void onError(int code, boolean auth, String msg) {
                if (getView() != null) {
                    getView().showReportDetail(false, null, msg);
                }
            }
        });
    }

    public void submitComment(String reportId, String contents) {
        // The request takes contents first and reportId second, the reverse of this method's
        // parameters. The response has no body, so only the flag and the message reach the view.
        new SubmitReportContentRequest(contents, reportId).send(new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void result, String msg) {
                if (getView() != null) {
                    getView().showCommentResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean auth, String msg) {
                if (getView() != null) {
                    getView().showCommentResult(false, msg);
                }
            }
        });
    }
}
