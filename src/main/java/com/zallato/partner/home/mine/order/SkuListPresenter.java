/*
 * Loads the partner's product list and reports it to a SkuListView. A failure reports null data,
 * and a reply that arrives after the view has gone is dropped.
 */
package com.zallato.partner.home.mine.order;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.pub.http.impl.GetSkuListReq;

import java.util.ArrayList;

public class SkuListPresenter extends BasePresenter<SkuListView> {

    public void loadSkuList() {
        new GetSkuListReq().send(new ResponseCallback<ArrayList<SkuItemInList>>() {
            @Override
            public void onSuccess(ArrayList<SkuItemInList> data, String msg) {
                if (getView() != null) {
                    // data is passed through unchecked. OrderManagerActivity treats a null or
                    // empty list as having no products.
                    getView().onSkuListLoaded(true, msg, data);
                }
            }

            @Override
            public void onError(int code, boolean fail, String msg) {
                if (getView() != null) {
                    getView().onSkuListLoaded(false, msg, null);
                }
            }
        });
    }
}
