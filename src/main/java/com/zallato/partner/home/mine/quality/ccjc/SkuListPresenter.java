/*
 * Fetches the products in cooperation for a key and passes them to SkuListView with a success flag
 * and message. Callbacks are skipped when getView returns null.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.http.impl.GetSkuListInCooperationReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

public class SkuListPresenter extends BasePresenter<SkuListView> {

    public void fetchSkuList(String key) {
        new GetSkuListInCooperationReq(key).send(new ResponseCallback<ArrayList<SkuInCooperation>>() {
            @Override
            public void onSuccess(ArrayList<SkuInCooperation> skuInCooperations, String msg) {
                if (getView() != null) {
                    getView().onSkuListResult(true, msg, skuInCooperations);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                // On error the list is null and only the message is forwarded; the code and
                // network flag are dropped.
                if (getView() != null) {
                    getView().onSkuListResult(false, msg, null);
                }
            }
        });
    }
}
