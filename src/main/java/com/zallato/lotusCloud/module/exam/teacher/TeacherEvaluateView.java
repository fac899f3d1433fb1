/*
 * Callback for the evaluation submit result; msg holds the failure message.
 */
package com.zallato.lotusCloud.module.exam.teacher;

import com.zallato.core.base.view.LoadView;

/**
 * 讲师评价view
 */
public interface TeacherEvaluateView extends LoadView {
    void onEvaluateResult(boolean success, String msg);
}
