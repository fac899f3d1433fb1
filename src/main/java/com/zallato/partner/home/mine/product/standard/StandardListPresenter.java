/*
 * Fetches the partner's list of standards through GetStandardListReq and passes the outcome to the
 * attached StandardListView via onStandardListLoaded, after first checking that a view is still
 * attached.
 */
package com.zallato.partner.home.mine.product.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.pub.http.impl.GetStandardListReq;

import java.util.ArrayList;

public class StandardListPresenter extends BasePresenter<StandardListView> {

    public void loadStandardList(String partnerId) {
        new GetStandardListReq(partnerId).send(new ResponseCallback<ArrayList<StandardInfo>>() {
            @Override
            public void onSuccess(ArrayList<StandardInfo> data, String msg) {
                if (getView() != null) {
                    getView().onStandardListLoaded(true, msg, data);
                }
            }

            // On failure the view receives false, the error text and a null list, so failure is
            // signalled by the flag and a null list rather than by an empty list.
            @Override
            public void onError(int code, boolean cache, String errorMsg) {
                if (getView() != null) {
                    getView().onStandardListLoaded(false, errorMsg, null);
                }
            }
        });
    }
}
