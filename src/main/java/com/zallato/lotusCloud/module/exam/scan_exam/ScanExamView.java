/*
 * Callbacks from ScanExamPresenter to the scan exam screen, one for each request, each carrying a
 * success flag and either data or an error message.
 */
package com.zallato.lotusCloud.module.exam.scan_exam;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.exam.entity.ScanExamCooperationRst;

public interface ScanExamView extends LoadView {
    /**
     * 合作项目信息
     **/
    void onCooperationsLoaded(boolean success, ScanExamCooperationRst data, String error);

    /**
     * @param data = 1 考试 2 评估
     **/
    void onSubmitResult(boolean success, String data, String error);
}
