/*
 * Fixes the list view's item type to ReportPoJo.
 */
package com.zallato.lotusCloud.module.report.list;

import com.zallato.core.base.view.ListView;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;

public interface ReportListView extends ListView<ReportPoJo> {
}
