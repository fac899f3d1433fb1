/*
 * Callbacks that ReportDetailPresenter uses to return load and comment results to the detail
 * screen.
 */
package com.zallato.lotusCloud.module.report.detail;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;

public interface ReportDetailView extends LoadView {
    void showReportDetail(boolean success, ReportDetailPoJo pojo, String msg);

    void showCommentResult(boolean success, String msg);
}
