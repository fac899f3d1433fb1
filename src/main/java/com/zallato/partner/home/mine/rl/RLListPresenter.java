/*
 * Loads one page of rebate records and hands it to the attached RLListView, whatever the outcome.
 * The requested page number and size are passed back with the result, so the view can tell which
 * page a result or failure belongs to. A callback that finds no view attached is dropped.
 */
package com.zallato.partner.home.mine.rl;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.pub.http.impl.GetRLListReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

/**
 * 让利列表
 */
public class RLListPresenter extends BasePresenter<RLListView> {

    /**
     * The callback captures pageNum and pageSize, so they reach onListLoaded unchanged on success
     * and on error alike.
     */
    public void loadRLList(int pageNum, int pageSize) {

        GetRLListReq rlReq = new GetRLListReq(pageNum, pageSize);
        rlReq.send(new ResponseCallback<ArrayList<RLInfo>>() {

            @Override
            public void onSuccess(ArrayList<RLInfo> rlInfos, String traceId) {

                if(getView()!=null) {
                    getView().onListLoaded(true, traceId, rlInfos, pageNum, pageSize);
                }
            }

            @Override
            public void onError(int errorCode, boolean allowRetry, String msg) {
                if(getView()!=null) {
                    getView().onListLoaded(false, msg, null, pageNum, pageSize);
                }
            }
        });
    }

}
