/*
 * Sends the return request for one pending item id and passes the outcome to the attached view's
 * onReturnResult, true with the message on success and false with the error message on failure.
 */
package com.zallato.partner.home.deliver.shipment.typeitem;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.deliver.shipment.request.PromissoryReturnNumRequest;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class ShipmentTypeItemPresenter extends BasePresenter<ShipmentTypeItemView> {

    // 预约返还
    public void returnPendingItem(String id) {
        new PromissoryReturnNumRequest(id).send(new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void data, String msg) {
                // A view detached before the response arrives gets no callback.
                if (getView() != null) {
                    getView().onReturnResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean isSysError, String msg) {
                if (getView() != null) {
                    getView().onReturnResult(false, msg);
                }
            }
        });
    }
}
