/*
 * The presenter delivers the risk score result through this callback, with data null on failure.
 */
package com.zallato.partner.home.mine.quality;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;

public interface RiskScoreView extends LoadView {
    void onRiskScoreResult(boolean suc, String msg, RspRiskScoreInfo data);
}
