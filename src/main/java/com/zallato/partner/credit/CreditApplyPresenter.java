/*
 * Sends a list of CreditInfo entries as one CreditApplyReq and reports the outcome to the attached
 * CreditApplyView through onApplyResult, passing the server's info message on both success and
 * error.
 */
package com.zallato.partner.credit;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.partner.pub.http.impl.CreditApplyReq;

import java.util.ArrayList;

public class CreditApplyPresenter extends BasePresenter<CreditApplyView> {
    public void applyCredit(ArrayList<CreditInfo> data) {
        CreditApplyReq req = new CreditApplyReq(data);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String info) {
                // The response body string is ignored, so only the info message reaches the view.
                // When getView() returns null, the result is dropped.
                if (getView() != null) {
                    getView().onApplyResult(true, info);
                }
            }

            @Override
            public void onError(int code, boolean tip, String info) {
                if (getView() != null) {
                    getView().onApplyResult(false, info);
                }
            }
        });
    }
}
