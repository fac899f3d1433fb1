/*
 * Fetches a rebate record's detail by activity GUID through GetRangeRLDetailReq, and submits its
 * confirmation through ConfirmRLReq. Each result goes to the attached RLView only if one is still
 * attached. On success the message argument carries the response trace id; on failure it carries
 * the error text, and a failed load also passes a null record.
 */
package com.zallato.partner.home.mine.rl;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.partner.pub.http.impl.ConfirmRLReq;
import com.zallato.partner.pub.http.impl.GetRangeRLDetailReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

/**
 * 让利详情
 */
public class RangeRLDetailPresenter extends BasePresenter<RLView> {

    /**
     * Returns at once. RangeRLDetailActivity keeps its loading indicator up until onDetailLoaded
     * arrives.
     */
    public void loadRangeRLDetail(String activityGuid) {

        GetRangeRLDetailReq rlReq = new GetRangeRLDetailReq(activityGuid);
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
     * The record id, photo URL list and sendMS flag go into ConfirmRLReq unchanged. The success
     * payload string is discarded, and only the trace id reaches the view.
     */
    public void confirmRangeRL(long rlId, ArrayList<String> confirmList, boolean sendMS) {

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
