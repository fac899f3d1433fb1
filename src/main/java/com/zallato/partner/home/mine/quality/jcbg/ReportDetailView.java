/*
 * Receives the detail load result; ReportDetailPresenter passes a null skuReportInfo when success
 * is false.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuReportInfo;

public interface ReportDetailView extends LoadView {

    void onDetailLoaded(boolean success, String msg, SkuReportInfo skuReportInfo);
}
