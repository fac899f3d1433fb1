/*
 * Callbacks ExamPresenter uses to deliver the loaded exam and the submit outcome, with a null exam
 * or a zero score on failure.
 */
package com.zallato.lotusCloud.module.exam;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.exam.entity.ExamRst;

public interface ExamView extends LoadView {
    void showSubmitResult(boolean success, int score, String msg);
    void showExam(boolean success, ExamRst exam, String msg);
}
