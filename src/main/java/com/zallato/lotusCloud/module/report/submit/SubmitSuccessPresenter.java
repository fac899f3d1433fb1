/*
 * Sends the reporter's contact details for a report code and passes true or false plus the server
 * message to the attached view's showSubmitResult, skipping delivery when no view is attached.
 */
package com.zallato.lotusCloud.module.report.submit;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.pub.request.report.UpdateReportPersonRequest;

public class SubmitSuccessPresenter extends BasePresenter<SubmitSuccessView> {

    /**
     * Arguments run code, email, phone, which is the order the activity passes them.
     */
    public void submitInfo(String reportCode, String email, String phone) {
        new UpdateReportPersonRequest(reportCode, email, phone).send(new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, String msg) {
                if(getView()!=null) {
                    getView().showSubmitResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean b, String msg) {
                if(getView()!=null) {
                    getView().showSubmitResult(false, msg);
                }
            }
        });
    }
}
