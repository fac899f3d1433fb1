/*
 * Loads one rebate record's detail by activity GUID and submits its confirmation. Each request is
 * sent asynchronously, and its callback reports the outcome to the attached RLView. Every callback
 * first checks getView(), so a result that arrives when no view is attached is dropped without
 * notice. On success, the view's message argument receives the response trace id. On failure it
 * receives the error text, and a failed detail load also passes a null RLInfo.
 */
package com.zallato.partner.home.mine.rl;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.pub.http.impl.ConfirmRLReq;
import com.zallato.partner.pub.http.impl.GetRLDetailReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

/**
 * 让利记录详情
 */
public class RLDetailPresenter extends BasePresenter<RLView> {

    /**
     * The request is sent and the method returns at once. The outcome reaches the view only later,
     * through onDetailLoaded.
     */
    public void loadRLDetail(String activityGuid) {

        GetRLDetailReq rlReq = new GetRLDetailReq(activityGuid);
        rlReq.send(new ResponseCallback<RLInfo>() {

            @Override
            public void onSuccess(RLInfo rlInfo, String traceId) {

                if(getView()!=null) {
                    getView().onDetailLoaded(true, traceId, rlInfo);
                }
            }

            @Override
            public void onError(int errorCode, boolean allowRetry, String msg) {
                if(getView()!=null) {
                    getView().onDetailLoaded(false, msg, null);
                }
            }
        });
    }

    /**
     * The id, URL list and sendMS flag go into ConfirmRLReq unchanged. The plain-text success
     * payload is discarded, and only the trace id is passed on.
     */
    public void confirmRL(long rlId, ArrayList<String> confirmList, boolean sendMS) {

        ConfirmRLReq confirmRLReq = new ConfirmRLReq(rlId, confirmList, sendMS);
        confirmRLReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String msg, String traceId) {

                if(getView()!=null) {
                    getView().onConfirmResult(true, traceId);
                }
            }

            @Override
            public void onError(int errorCode, boolean allowRetry, String msg) {

                if(getView()!=null) {
                    getView().onConfirmResult(false, msg);
                }
            }
        });
    }
}
