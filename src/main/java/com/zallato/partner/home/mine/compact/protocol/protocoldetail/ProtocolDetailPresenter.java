/*
 * Loads one protocol by id through OrderContractByIdRequest and passes the outcome to the attached
 * view's showProtocol. On success it passes true with the item, and on failure false with a null
 * item and the error text.
 */
package com.zallato.partner.home.mine.compact.protocol.protocoldetail;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.compact.request.OrderContractByIdRequest;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;

/**
 * 协议详情数据加载
 */
public class ProtocolDetailPresenter extends BasePresenter<ProtocolDetailView> {

    public void loadProtocolDetail(String id) {
        new OrderContractByIdRequest(id).send(new ResponseCallback<ProtocolItem>() {
            @Override
            public void onSuccess(ProtocolItem protocolItem, String s) {
                // getView() can be null by the time the response arrives, and the result is then
                // dropped.
                if(getView() != null) {
                    getView().showProtocol(true, protocolItem, s);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if(getView() != null) {
                    getView().showProtocol(false, null, s);
                }
            }
        });
    }
}
