/*
 * Requests overdue status for a list of supplier numbers and passes the outcome to the attached
 * view. Both success and error call onOverdueInfoLoaded, with null info on error. If no view is
 * attached when the response arrives, the result is dropped.
 */
package com.zallato.partner.home.deliver.reservation.indexlist;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.ZZOverdueInfo;
import com.zallato.partner.pub.http.impl.GetZZOverdueInfoReq;

import java.util.ArrayList;

public class ReservationIndexPresenter extends BasePresenter<ReservationIndexView> {

    public void loadOverdueInfo(ArrayList<String> supplierNums) {
        new GetZZOverdueInfoReq(supplierNums).send(new ResponseCallback<ZZOverdueInfo>() {

            @Override
            public void onSuccess(ZZOverdueInfo datas, String message) {
                if (getView() != null) {
                    getView().onOverdueInfoLoaded(true, message, datas);
                }
            }

            @Override
            public void onError(int errorCode, boolean canceled, String message) {
                if (getView() != null) {
                    getView().onOverdueInfoLoaded(false, message, null);
                }
            }
        });
    }
}
