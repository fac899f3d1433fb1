/*
 * Callbacks through which results reach the report screen: a fetched category or department list,
 * a query code, or a submitted report, each with a success flag and a failure message.
 */
package com.zallato.lotusCloud.module.report;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.report.pojo.DepartmentCategoryPoJo;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;

import java.util.List;

public interface ReportView extends LoadView {
    void onCategoryOptionsLoaded(boolean success, boolean isDepartment, List<DepartmentCategoryPoJo> dataList, String msg);

    void onQueryCodeReceived(boolean success, ReportDetailPoJo detail, String msg);

    void onReportSubmitted(boolean success, ReportDetailPoJo detail, String msg);
}
