/*
 * Callback contract the presenter uses to deliver the problem-item analysis result, or an error
 * message, to the screen.
 */
package com.zallato.partner.home.data.problemanalyze;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;

/**
 * 问题件分析
 */
public interface ProblemAnalyzeView extends LoadView, LoadAction {
    void onDataLoaded(boolean success, ProductAnalyzeData data, String msg);
}
