/*
 * Callbacks for a settlement export screen: statistics, an export response and an export status
 * string; onExportResult takes the response before the message, unlike the other two.
 */
package com.zallato.partner.home.mine.settlement;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.settlement.entity.ExportRsp;
import com.zallato.partner.home.mine.settlement.entity.SettlementStatisticsInfoRsp;

public interface SettlementExportView extends LoadView {

    void onStatisticsLoaded(boolean isSuccess, String errorMessage, SettlementStatisticsInfoRsp statisticsInfo);

    void onExportResult(boolean isSuccess, ExportRsp exportRsp, String errorMessage);

    void onExportStatusResult(boolean isSuccess, String errorMessage, String result);
}
