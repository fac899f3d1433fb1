/*
 * Fetches product risk scores with GetRiskLevelListReq and reports the result to the attached
 * RiskLevelView through its single callback, onRiskLevelLoaded, on success and on error alike.
 */
package com.zallato.partner.home.mine.quality.risk;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.http.impl.GetRiskLevelListReq;

public class RiskLevelPresenter extends BasePresenter<RiskLevelView> {

    public void loadRiskLevels() {
        GetRiskLevelListReq req = new GetRiskLevelListReq();
        req.send(new ResponseCallback<RspRiskScoreInfo>() {
            @Override
            public void onSuccess(RspRiskScoreInfo data, String msg) {
                // The view may have detached before the response arrives, so getView() is checked
                // and the result is dropped in that case.
                if (getView() != null) {
                    // A null response body is passed on as a null list, which the activity shows
                    // as no rows.
                    getView().onRiskLevelLoaded(true, msg, data != null ? data.getProductRisk() : null);
                }
            }

            @Override
            public void onError(int code, boolean isException, String msg) {
                if (getView() != null) {
                    getView().onRiskLevelLoaded(false, msg, null);
                }
            }
        });
    }
}
