/*
 * View contract for a settlement detail screen: one callback delivers the loaded
 * SettlementInfoDetail, and the other delivers the result string of a finish action.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfoDetail;

public interface SettlementDetailView extends LoadView {

    void onDetailLoaded(boolean isSuccess, String errorMessage, SettlementInfoDetail settlementInfoDetail);

    void onFinishResult(boolean isSuccess, String errorMessage, String result);
}
