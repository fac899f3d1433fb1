/*
 * Fetches a product's inspection info by its guid and hands the outcome to the view's
 * onSkuInfoResult. Success passes true with the returned data; an error passes false with null
 * data and ignores the error code and show flag.
 */
package com.zallato.partner.home.mine.product;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuSCInfoId;
import com.zallato.partner.pub.http.impl.GetSkuSCInfoIdReq;

public class SkuZRFailPresenter extends BasePresenter<SkuZRFailView> {

    public void loadSkuInfo(String productGuid) {
        GetSkuSCInfoIdReq getSkuSCInfoIdReq = new GetSkuSCInfoIdReq(productGuid);
        getSkuSCInfoIdReq.send(new ResponseCallback<SkuSCInfoId>() {
            @Override
            public void onSuccess(SkuSCInfoId data, String message) {
                // The response can arrive after the view is gone, and this null check drops it
                // then.
                if (getView() != null) {
                    getView().onSkuInfoResult(true, message, data);
                }
            }

            @Override
            public void onError(int errCode, boolean show, String message) {
                if (getView() != null) {
                    getView().onSkuInfoResult(false, message, null);
                }
            }
        });
    }
}
