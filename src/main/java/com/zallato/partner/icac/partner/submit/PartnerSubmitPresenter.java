/*
 * Presenter for PartnerSubmitView that sends a NullPathReq and takes the reply through a
 * ResponseCallback typed to PartnerRst, with onError receiving an int code, a boolean flag and a
 * message.
 */
package com.zallato.partner.icac.partner.submit;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.partner.entity.PartnerRst;
import com.zallato.partner.pub.icac.request.NullPathReq;

/**
 * 描述：合作伙伴提交
 */
public class PartnerSubmitPresenter extends BasePresenter<PartnerSubmitView> {

    public void submit(){
        new NullPathReq().send(new ResponseCallback<PartnerRst>() {
            @Override
            public void onSuccess(PartnerRst partnerRst, String s) {
                PartnerSubmitPresenter.this.getView();
            }

            @Override
            public void onError(int i, boolean b, String s) {

            }
        });
    }
}
