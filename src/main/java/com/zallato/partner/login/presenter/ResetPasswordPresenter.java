/*
 * Sends the password-reset code, then the reset itself, and reports to a LoadingView. Sending the
 * code reports success as showSuccess and the reset reports success as showComplete, so the view
 * can tell the two steps apart. Both failures go to showError with the error text.
 */
package com.zallato.partner.login.presenter;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.login.view.LoadingView;
import com.zallato.partner.pub.http.impl.ResetPasswordReq;
import com.zallato.partner.pub.http.impl.SendResetCodeReq;

public class ResetPasswordPresenter extends BasePresenter<LoadingView> {

    /**
     * Neither method shows loading or calls detachView. Results that arrive after the view is gone
     * are dropped.
     */
    public void resetPassword(String mobile, String code, String password) {
        ResetPasswordReq resetPasswordReq = new ResetPasswordReq(mobile, code, password);
        resetPasswordReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String info) {
                if (getView() != null) {
                    getView().showComplete();
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showError(s);
                }
            }
        });
    }

    public void sendResetCode(String mobile) {
        SendResetCodeReq sendResetCodeReq = new SendResetCodeReq(mobile);
        sendResetCodeReq.send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String s, String info) {
                if (getView() != null) {
                    getView().showSuccess();
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showError(s);
                }
            }
        });
    }
}
