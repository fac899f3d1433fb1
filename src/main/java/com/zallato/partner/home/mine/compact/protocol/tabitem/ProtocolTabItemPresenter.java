/*
 * Runs the two network requests behind the protocol tab and passes each result back to the
 * attached view. loadProtocols fetches grouped protocols for an approve status and an optional
 * product guid; searchProducts fetches products matching a keyword for the search dialog. A result
 * that arrives after the view is gone is dropped.
 */
package com.zallato.partner.home.mine.compact.protocol.tabitem;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.compact.request.OrderContractSkuGroupRequest;
import com.zallato.partner.home.mine.compact.request.PartnerProductQueryRequest;
import com.zallato.partner.home.mine.compact.entity.DialogSkuItem;
import com.zallato.partner.home.mine.compact.entity.ProtocolItemNew;

import java.util.List;

public class ProtocolTabItemPresenter extends BasePresenter<ProtocolTabItemView> {

    //加载协议
    public void loadProtocols(String approveStatus, String productGuid) {
        // On success the list goes through as received and may be null; on error the view gets
        // success false, a null list and the error message.
        new OrderContractSkuGroupRequest(approveStatus, productGuid).send(new ResponseCallback<List<ProtocolItemNew>>() {
            @Override
            public void onSuccess(List<ProtocolItemNew> data, String msg) {
                // getView is checked when the response arrives, not when the request is sent, so a
                // fragment that detached in the meantime is never called.
                if (getView() != null) {
                    getView().onProtocolListResult(true, data, msg);
                }
            }

            @Override
            public void onError(int errorCode, boolean fromNet, String msg) {
                if (getView() != null) {
                    getView().onProtocolListResult(false, null, msg);
                }
            }
        });
    }

    //按关键字查询产品
    public void searchProducts(String keyword) {
        // Sends one request per call and cancels no earlier one, so the dialog shows whichever
        // result arrives last.
        new PartnerProductQueryRequest(keyword).send(new ResponseCallback<List<DialogSkuItem>>() {
            @Override
            public void onSuccess(List<DialogSkuItem> data, String msg) {
                if (getView() != null) {
                    getView().onSkuListResult(true, data, msg);
                }
            }

            @Override
            public void onError(int errorCode, boolean fromNet, String msg) {
                if (getView() != null) {
                    getView().onSkuListResult(false, null, msg);
                }
            }
        });
    }
}
