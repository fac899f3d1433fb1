/*
 * Sends the two requests of the scan-exam screen, loading cooperations for a company and asking
 * whether a visit should be examined or evaluated, and passes each outcome to ScanExamView as a
 * success flag plus data or error text.
 */
package com.zallato.lotusCloud.module.exam.scan_exam;

import com.calvitia.mobile.lib.network.http.callback.HttpCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.exam.entity.ScanExamCooperationRst;
import com.zallato.lotusCloud.pub.request.IsScoreRequest;
import com.zallato.lotusCloud.pub.request.ScanExamCooperationRequest;

public class ScanExamPresenter extends BasePresenter<ScanExamView> {

    public void loadCooperations(String partnerId) {
        new ScanExamCooperationRequest(partnerId).send(new HttpCallback<ScanExamCooperationRst>() {
            @Override
            public void onSuccess(ScanExamCooperationRst data, String message) {
                // The view may already be gone when the response arrives, so the callback returns
                // without a view call.
                if (getView() != null) {
                    getView().onCooperationsLoaded(true, data, message);
                }
            }

            @Override
            public void onError(int code, boolean loadLogin, String error) {
                if (getView() != null) {
                    getView().onCooperationsLoaded(false, null, error);
                }
            }
        });
    }

    /**
     * The request takes string ids, so the int ids are joined with an empty string, e.g. 12
     * becomes "12".
     */
    public void submitExam(int teacherId, int visitId, String partnerId) {
        new IsScoreRequest(teacherId+"", visitId+"", partnerId).send(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if (getView() != null) {
                    getView().onSubmitResult(true, data, message);
                }
            }

            @Override
            public void onError(int code, boolean loadLogin, String error) {
                // The error code and the login flag are dropped; the view only receives the error
                // text with a null type.
                if (getView() != null) {
                    getView().onSubmitResult(false, null, error);
                }
            }
        });
    }
}
