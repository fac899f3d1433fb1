/*
 * Sends the request that closes a purchase order and reports the outcome to the attached view.
 * confirmCloseOrder passes the order id as text to ConfirmCloseOrderReq. Both callback paths then
 * call onCloseResult with a success flag and the returned message.
 */
package com.zallato.partner.home.mine.order.detail;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.impl.ConfirmCloseOrderReq;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public void confirmCloseOrder(final SkuWarehouseRequiredOrderInfo data) {
        // Concatenating with an empty string turns the order id into the string the request takes.
        new ConfirmCloseOrderReq("" + data.getId()).send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                // The view may already be gone when the response arrives, so each path checks
                // getView first and drops the result when it is null.
                if (getView() != null) {
                    getView().onCloseResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean succ, String msg) {
                if (getView() != null) {
                    getView().onCloseResult(false, msg);
                }
            }
        });
    }
}
