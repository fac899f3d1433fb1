/*
 * Callbacks for the report editor, one per ReportEditPresenter request; report is null when
 * success is false.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuReportInfo;

public interface ReportEditView extends LoadView {

    void onCreateResult(boolean success, String msg);

    void onUpdateResult(boolean success, String msg);

    void onReportLoaded(boolean success, String msg, SkuReportInfo.QualityInspectionReport report);
}
