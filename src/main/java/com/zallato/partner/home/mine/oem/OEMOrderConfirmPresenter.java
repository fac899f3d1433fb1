/*
 * Sends a confirmation for one outsourced delivery bill and reports the outcome to the attached
 * OEMOrderConfirmView through onConfirmResult: true with the server message on success, false with
 * the error message on failure.
 */
package com.zallato.partner.home.mine.oem;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.ConfirmOEMOrderReq;

import java.util.ArrayList;

/**
 * 委外订单确认
 */

public class OEMOrderConfirmPresenter extends BasePresenter<OEMOrderConfirmView> {

    /**
     * 确认某个委外交货单
     */
    public void confirmOrder(String code, boolean normal, String fail, ArrayList<String> productCodes) {
        new ConfirmOEMOrderReq(code, normal, fail, productCodes).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object, String msg) {
                // If no view is attached when the response arrives, the result is dropped, so a
                // closed screen gets no callback.
                if (getView() != null) {
                    getView().onConfirmResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean isLoginInvalid, String msg) {
                if (getView() != null) {
                    getView().onConfirmResult(false, msg);
                }
            }
        });
    }
}
