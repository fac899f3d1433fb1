/*
 * Fetches order data for an order list screen and hands the results to an OrderListView.
 * loadOrderList sends a status-filtered list request and passes orderType back, so the view can
 * tell which list a reply belongs to. loadOrderCount sends a count request for the current partner
 * and turns the text reply into an int. Each callback checks getView() first, so a reply that
 * arrives after the view has gone is dropped.
 */
package com.zallato.partner.home.mine.order;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.callback.TypedCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.entity.QueryInfo;
import com.zallato.partner.pub.http.impl.GetOrderListByStatusReq;
import com.zallato.partner.pub.http.impl.GetOrderListSizeByStatusReq;

import java.util.ArrayList;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public void loadOrderList(final int orderType, int[] status, String skuStatus) {
        new GetOrderListByStatusReq(orderType, status, skuStatus).send(new TypedCallback<ArrayList<SkuWarehouseRequiredOrderInfo>, QueryInfo>() {
            @Override
            public void onSuccessData(ArrayList<SkuWarehouseRequiredOrderInfo> data, String msg, QueryInfo queryInfo) {
                if (getView() != null) {
                    getView().onOrderListLoaded(true, msg, orderType, data, queryInfo);
                }
            }

            @Override
            public void onError(int code, boolean fail, String msg) {
                if (getView() != null) {
                    // On failure both data and queryInfo are null, so the view must check success
                    // before using them.
                    getView().onOrderListLoaded(false, msg, orderType, null, null);
                }
            }
        });
    }

    public void loadOrderCount(int[] status,String skuStatus) {
        // The partner id is read from the application when the request is built, not when the
        // reply arrives.
        new GetOrderListSizeByStatusReq(status, PartnerApplication.instance().getCurPartnerId(), skuStatus).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    // A reply that is not a whole number, such as "abc" or null, leaves count at 0
                    // and is still reported as a success. "12" gives 12.
                    int count = 0;
                    try{
                        count = Integer.valueOf(data);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    getView().onOrderCountLoaded(true, msg, count);
                }
            }

            @Override
            public void onError(int code, boolean fail, String msg) {
                if (getView() != null) {
                    getView().onOrderCountLoaded(false, msg, 0);
                }
            }
        });
    }
}
