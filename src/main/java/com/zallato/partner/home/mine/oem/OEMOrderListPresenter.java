/*
 * Requests one page of outsourced delivery orders for a status and passes the result to the
 * attached OEMOrderListView. It echoes the requested page number so the view can decide whether to
 * replace or append rows.
 */
package com.zallato.partner.home.mine.oem;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.OEMOrder;
import com.zallato.partner.pub.http.impl.GetOEMOrderListReq;

import java.util.ArrayList;

/**
 * 委外订单列表
 */

public class OEMOrderListPresenter extends BasePresenter<OEMOrderListView> {
    /**
     * @param status 状态
     * @param page   当前页
     */
    public void loadOrders(String status, final int page) {
        new GetOEMOrderListReq(status, page).send(new ResponseCallback<ArrayList<OEMOrder>>() {
            @Override
            public void onSuccess(ArrayList<OEMOrder> object, String msg) {
                if (getView() != null) {
                    getView().onOrdersLoaded(true, "", page, object);
                }
            }

            @Override
            public void onError(int code, boolean isLoginInvalid, String msg) {
                // A failure reports a null list with the error message; if no view is attached,
                // the response is dropped.
                if (getView() != null) {
                    getView().onOrdersLoaded(false, msg, page, null);
                }
            }
        });
    }
}
