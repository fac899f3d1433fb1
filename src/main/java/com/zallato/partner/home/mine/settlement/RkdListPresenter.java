/*
 * Requests the whole RKDInfo list with GetRKDListReqNew, which takes no paging or filter
 * arguments, and reports the result through onRkdListLoaded. On error the view receives a null
 * list. The getView() checks drop a result that arrives while no view is attached.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.impl.GetRKDListReqNew;

import java.util.ArrayList;

public class RkdListPresenter extends BasePresenter<RkdListView> {

    public void loadRkdList() {
        new GetRKDListReqNew().send(new ResponseCallback<ArrayList<RKDInfo>>() {
            @Override
            public void onSuccess(ArrayList<RKDInfo> data, String successMessage) {
                if (getView() != null) {
                    getView().onRkdListLoaded(true, successMessage, data);
                }
            }

            @Override
            public void onError(int errorCode, boolean isGlobalMsg, String errorMessage) {
                if (getView() != null) {
                    getView().onRkdListLoaded(false, errorMessage, null);
                }
            }
        });
    }

}
