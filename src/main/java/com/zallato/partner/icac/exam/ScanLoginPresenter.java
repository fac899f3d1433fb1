/*
 * Sends a scanned login code to the server through ScanLoginReq and passes the outcome to the
 * attached ZxingView as a success flag with the server message or error text.
 */
package com.zallato.partner.icac.exam;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.ScanLoginReq;

public class ScanLoginPresenter extends BasePresenter<ZxingView> {
    public void scanLogin(String code) {

        ScanLoginReq req = new ScanLoginReq(code);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // The view may be detached before the response arrives, so each callback checks
                // for null before reporting.
                if (getView() != null) {
                    getView().onLoginResult(true,msg);
                }
            }

            @Override
            public void onError(int errCode, boolean isNet, String errMsg) {
                if (getView() != null) {
                    getView().onLoginResult(false,errMsg);
                }
            }
        });
    }
}
