/*
 * The contract through which RiskLevelPresenter hands the screen the success flag, the message and
 * the product risk list from one fetch.
 */
package com.zallato.partner.home.mine.quality.risk;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;

import java.util.List;

public interface RiskLevelView extends LoadView {

    void onRiskLevelLoaded(boolean success,String message,List<RspRiskScoreInfo.ProductRiskBean> riskBeans);
}
