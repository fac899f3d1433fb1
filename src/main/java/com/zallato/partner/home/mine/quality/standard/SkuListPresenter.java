/*
 * Loads the SKUs in cooperation that match a keyword and reports the list, or a failure, through
 * SkuListView. The result is dropped if no view is attached when the callback runs.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.http.impl.GetSkuListInCooperationReq;

import java.util.ArrayList;

public class SkuListPresenter extends BasePresenter<SkuListView> {
    public void loadSkuList(String keyword) {
        new GetSkuListInCooperationReq(keyword).send(new ResponseCallback<ArrayList<SkuInCooperation>>() {
                @Override
                public void onSuccess(ArrayList<SkuInCooperation> data, String message) {
                if(getView() != null){
                    // The list is passed as received, with no null check.
                    getView().onSkuListLoaded(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean isNetworkError, String message) {
                if(getView() != null){
                    // Failure sends a null list with the message.
                    getView().onSkuListLoaded(false, message, null);
                }
            }
        });
    }
}
