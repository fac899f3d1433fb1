/*
 * Sends the teacher evaluation as a TeacherScoreRequest and reports the outcome to the attached
 * TeacherEvaluateView through onEvaluateResult.
 */
package com.zallato.lotusCloud.module.exam.teacher;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.pub.request.TeacherScoreRequest;

/**
 * 讲师评价
 */
class TeacherEvaluatePresenter extends BasePresenter<TeacherEvaluateView> {

    /**
     * 讲师评价
     */
    public void submitEvaluate(int teacherId, String teacherName, String teacherAddress, int visitId, int score) {
        new TeacherScoreRequest(teacherId, teacherName, teacherAddress, visitId, score).send(new ResponseCallback<Void>() {
        @Override
        public void onSuccess(Void data, String msg) {
            // When getView() returns null the result is dropped.
            if (getView() != null) {
                // Success carries an empty message; the activity does not read it on this path.
                getView().onEvaluateResult(true, "");
            }
        }

        @Override
        public void onError(int code, boolean requestDataEmpty, String msg) {
            if (getView() != null) {
                getView().onEvaluateResult(false, msg);
            }
        }
    });
    }
}
