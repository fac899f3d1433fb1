/*
 * Fetches the partner's risk score with GetPartnerRiskScoreInfoReq and reports it to the attached
 * RiskScoreView. Success passes true with the result, and an error passes false with a null
 * result.
 */
package com.zallato.partner.home.mine.quality;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.http.impl.GetPartnerRiskScoreInfoReq;

public class QualityManagePresenter extends BasePresenter<RiskScoreView>{
    public void loadRiskScore(){
        final GetPartnerRiskScoreInfoReq req = new GetPartnerRiskScoreInfoReq();
        req.send(new ResponseCallback<RspRiskScoreInfo>() {
            @Override
            public void onSuccess(RspRiskScoreInfo result, String msg) {
                // Each callback checks getView() first; when it is null the response is dropped.
                if(getView() != null){
                    getView().onRiskScoreResult(true, msg, result);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if(getView() != null){
                    // The error code and success flag are not passed on; only msg reaches the
                    // view.
                    getView().onRiskScoreResult(false, msg, null);
                }
            }
        });
    }
}
