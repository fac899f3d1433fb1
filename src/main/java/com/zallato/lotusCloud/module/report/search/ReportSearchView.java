/*
 * Contract through which the search presenter hands a lookup's success flag, result and message to
 * its screen.
 */
package com.zallato.lotusCloud.module.report.search;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;

public interface ReportSearchView extends LoadView {

    void showSearchResult(boolean b, ReportDetailPoJo pojo, String message);

}
