/*
 * Loads exams and submits per-paper scores for the exam view, reporting every outcome through the
 * view only while one is attached.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRet;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRst;
import com.zallato.partner.pub.http.impl.AdmissionTrainExamReq;
import com.zallato.partner.pub.http.impl.AdmissionTrainExamRetReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.List;

class AdmissionTrainExamPresenter extends BasePresenter<AdmissionTrainExamView> {

    public void loadExam(String examType, String name) {

        new AdmissionTrainExamReq(examType, name).send(new ResponseCallback<List<AdmissionTrainExamRst>>() {
            @Override
            public void onSuccess(List<AdmissionTrainExamRst> data, String msg) {
                if (null != getView()) {
                    // A null or empty list is reported as a failure, so showExamResult only gets a
                    // true result with at least one element.
                    if (null == data || data.size() <= 0) {
                        getView().showExamResult(false, null, "未查询到相应考试");
                        return;
                    }
                    getView().showExamResult(true, data, msg);
                }
            }

            @Override
            public void onError(int errorCode, boolean interrupted, String msg) {
                if (null != getView()) {
                    if (null == getView()) {
                        return;
                    }

                    getView().showExamResult(false, null, msg);
                }
            }
        });
    }

    public void submitExam(AdmissionTrainExamRet body) {
        // Each per-paper total below 100 counts as a fail. With a view attached, the first such
        // total is shown as the result score and the method returns before any request is sent.
        // Only when every total reaches 100 is the training result set to "1" and the body sent.
        for (AdmissionTrainExamRet.TestScore testScore : body.getTestScore()) {
            if(testScore.getTestScore() < 100 && getView()!=null){
                getView().showExamError(true,testScore.getTestScore(),"");
                return;
            }
        }

        body.setTrainingResult("1");

        new AdmissionTrainExamRetReq(body).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (null != getView()) {

                    // Success reports a fixed 100 regardless of the submitted totals.
                    getView().showExamError(true, 100, msg);
                }
            }

            @Override
            public void onError(int errorCode, boolean interrupted, String msg) {

                if (null != getView()) {

                    getView().showExamError(false, 0, msg);
                }
            }
        });
    }
}
