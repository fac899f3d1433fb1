/*
 * Callback through which ReportListPresenter delivers a fetched report list, or a null list with a
 * message on failure.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.CCJCReportInfo;

import java.util.ArrayList;

public interface ReportListView extends LoadView {
    void onReportListResult(boolean success, String msg, ArrayList<CCJCReportInfo> skuList);
}
