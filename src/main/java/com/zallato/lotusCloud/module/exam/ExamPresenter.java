/*
 * Loads an exam in one of three ways and submits a score, reporting each result to the attached
 * ExamView. The default, visit and by-id loads differ only in which ExamRequest factory builds the
 * request: forOnline, forOffline, or forContent with the exam id. All three report through
 * showExam with null data on error. Every callback checks getView() first, so results arriving
 * after the view has gone are dropped.
 */
package com.zallato.lotusCloud.module.exam;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.exam.entity.ExamRst;
import com.zallato.lotusCloud.pub.request.ExamRequest;
import com.zallato.lotusCloud.pub.request.ExamSubmitRequest;

public class ExamPresenter extends BasePresenter<ExamView> {
    public void loadDefaultExam() {
        ExamRequest.forOnline().send(new ResponseCallback<ExamRst>() {
            @Override
            public void onSuccess(ExamRst examRst, String msg) {
                if (getView() != null) {
                    getView().showExam(true, examRst, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (getView() != null) {
                    getView().showExam(false, null, msg);
                }
            }
        });
    }

    public void loadVisitExam() {
        ExamRequest.forOffline().send(new ResponseCallback<ExamRst>() {
            @Override
            public void onSuccess(ExamRst examRst, String msg) {
                if (getView() != null) {
                    getView().showExam(true, examRst, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (getView() != null) {
                    getView().showExam(false, null, msg);
                }
            }
        });
    }

    /**
     * The examId goes to forContent unchecked, and ExamActivity only calls this with a non-empty
     * id.
     */
    public void loadExamById(String examId) {
        ExamRequest.forContent(examId).send(new ResponseCallback<ExamRst>() {
            @Override
            public void onSuccess(ExamRst examRst, String msg) {
                if (getView() != null) {
                    getView().showExam(true, examRst, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (getView() != null) {
                    getView().showExam(false, null, msg);
                }
            }
        });
    }

    /**
     * The response body is ignored. On success the score passed in is echoed back to
     * showSubmitResult, and on error 0 is reported.
     */
    public void submitExam(int examinationId, final int score, int visitId, int teacherId) {
        new ExamSubmitRequest(examinationId, score, visitId, teacherId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rst, String msg) {
                if (getView() != null) {
                    getView().showSubmitResult(true, score, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (getView() != null) {
                    getView().showSubmitResult(false, 0, msg);
                }
            }
        });
    }
}
