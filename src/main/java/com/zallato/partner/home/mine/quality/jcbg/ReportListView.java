/*
 * Receives the keyword search result; the list is null on failure, as ReportListPresenter passes
 * it.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuReportInfo;

import java.util.ArrayList;

public interface ReportListView extends LoadView {
    void onListLoaded(boolean success, String msg, ArrayList<SkuReportInfo> skuReportInfos);
}
