/*
 * POSTs an exam result (exam id, score, visit id and teacher id) together with the current
 * company's id and name, flagged as JSON parameters, and reads the reply as a String.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ExamSubmitRequest extends BaseLotusRequest<String>{
    private static final String SUBMIT_PATH="/api/m/lotus/examinationSubmit";

    // 考试Id
    private int examinationId;
    // 考试所得分数
    private int score;

    // 拜访id
    private int visitId;

    // 老师Id
    private int teacherId;

    // 合作机构Id
    private String partnerId;

    // 合作机构名称
    private String partnerName;

    public ExamSubmitRequest(int examinationId, int score, int visitId, int teacherId) {
        this.examinationId = examinationId;
        this.score = score;
        this.visitId = visitId;
        this.teacherId = teacherId;
        // The company id and name are read from PreferenceUtil once here, so a company change
        // after construction does not show up in this request.
        partnerId = PreferenceUtil.getInstance().getCompanyId();
        partnerName = PreferenceUtil.getInstance().getCompanyName();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The int fields go into the map boxed as Integer values, while the two company values
        // stay strings.
        params.put("examinationId",examinationId);
        params.put("score",score);
        params.put("teacherId",teacherId);
        params.put("visitId",visitId);
        params.put("partnerId",partnerId);
        params.put("partnerName",partnerName);
    }

    @Override
    public Type getResultType() {
        return String.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return SUBMIT_PATH;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
