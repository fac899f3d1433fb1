/*
 * View contract for an admission-training exam screen: a presenter reports either an exam result
 * list or an error code, each with a success flag and message.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRst;

import java.util.List;

interface AdmissionTrainExamView extends LoadView  {


    void showExamResult(boolean success, List<AdmissionTrainExamRst> list, String msg);

    void showExamError(boolean success, int code, String msg);
}
