/*
 * Runs the two network calls behind the factory-payment screen and hands each result to the
 * attached FactoryPayView. One call fetches payment details for a plan number. The other submits a
 * receipt built from a caller-supplied parameter map. Each callback first checks getView() for
 * null, so a response that arrives after the view has gone is dropped silently.
 */
package com.zallato.partner.home.mine.quality.scgl.pay;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.scpay.http.request.SubmitPartnerReceiptRequest;
import com.zallato.partner.pub.entity.PayInfoReceipt;
import com.zallato.partner.pub.http.impl.GetCheckFactoryPayInfoReq;

import java.util.HashMap;

public class FactoryPayPresenter extends BasePresenter<FactoryPayView> {

    public void requestPayInfo(String planNo) {
        new GetCheckFactoryPayInfoReq(planNo).send(new ResponseCallback<PayInfoReceipt>() {
            @Override
            public void onSuccess(PayInfoReceipt data, String msg) {
                if (getView() != null) {
                    getView().showPayInfo(true, msg, data);
                }
            }

            @Override
            public void onError(int code, boolean isException, String msg) {
                if (getView() != null) {
                    getView().showPayInfo(false, msg, null);
                }
            }
        });
    }

    public void uploadPayInfo(HashMap<String, Object> paramsMap) {
        new SubmitPartnerReceiptRequest(paramsMap).send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer, String msg) {
                if (getView() != null) {
                    // The server reports success as the integer 1. Any other value is shown as a
                    // failure with a fixed message in place of the server's msg.
                    if (integer == 1) {
                        getView().showUploadResult(true, msg);
                    } else {
                        getView().showUploadResult(false, "上传审厂付款信息失败");
                    }
                }
            }

            @Override
            public void onError(int code, boolean isException, String msg) {
                if (getView() != null) {
                    getView().showUploadResult(false, msg);
                }
            }
        });
    }
}
