/*
 * Runs three server calls for order confirmation (checking whether a product is closed, accepting
 * an order and closing one) and reports each outcome to the ConfirmView. Each method sends a
 * request with an anonymous ResponseCallback whose success and error paths pass the view a success
 * flag and the server message, skipping the view when getView() is null. No state is kept between
 * calls.
 */
package com.zallato.partner.home.order.confirm;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.AcceptOrderRequest;
import com.zallato.partner.pub.http.impl.CheckProductWhetherClosedReq;
import com.zallato.partner.pub.http.impl.CloseOrderRequest;

public class OrderConfirmPresenter2 extends BasePresenter<ConfirmView>{


    public void checkProductWhetherClosed(String productGuid){

        CheckProductWhetherClosedReq req = new CheckProductWhetherClosedReq(productGuid);

        req.send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data, String msg) {
                if(getView() != null){
                    // Closed is true only when the server returns exactly 1; null or 0 means open,
                    // and the null check avoids an unboxing exception.
                    getView().onCheckProductClosed(true, msg, data != null && data == 1);
                }
            }

            @Override
            public void onError(int code, boolean authorized, String msg) {
                if(getView() != null){
                    // Closed is false here too, so the view must read the first argument to tell a
                    // failed check from an open product.
                    getView().onCheckProductClosed(false, msg, false);
                }
            }
        });
    }

    public void acceptOrder(long orderGuid, String productGuid){

        AcceptOrderRequest req = new AcceptOrderRequest(orderGuid, productGuid);

        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The response string is ignored; only msg reaches the view.
                if(getView() != null){
                    getView().onAcceptOrder(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean authorized, String msg) {
                if(getView() != null){
                    getView().onAcceptOrder(false, msg);
                }
            }
        });
    }


    public void closeOrder(long orderGuid){

        CloseOrderRequest req = new CloseOrderRequest(orderGuid);

        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                if(getView() != null){
                    getView().onCloseOrderResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean authorized, String msg) {
                if(getView() != null){
                    getView().onCloseOrderResult(false, msg);
                }
            }
        });
    }
}
