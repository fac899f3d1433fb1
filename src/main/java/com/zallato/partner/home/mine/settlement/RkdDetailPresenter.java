/*
 * Fetches one RKDInfo record by id with GetRKDDetailReq and passes the outcome to the attached
 * RkdDetailView through the single callback onRkdDetailLoaded. On success the view gets the server
 * message and the record. On failure it gets the error message and null, so the view must check
 * the flag before it uses the record.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.impl.GetRKDDetailReq;

public class RkdDetailPresenter extends BasePresenter<RkdDetailView> {

    public void loadRkdDetail(long id) {
        new GetRKDDetailReq(id).send(new ResponseCallback<RKDInfo>() {
            @Override
            public void onSuccess(RKDInfo data, String successMessage) {
                if (getView() != null) {
                    getView().onRkdDetailLoaded(true, successMessage, data);
                }
            }

            @Override
            public void onError(int errorCode, boolean isGlobalMsg, String errorMessage) {
                if (getView() != null) {
                    getView().onRkdDetailLoaded(false, errorMessage, null);
                }
            }
        });
    }

}
