/*
 * POSTs a score for a teacher's visit, sending the teacher's id, name and address together with
 * the visit id and the score; the result type is Void, so there is no typed result to read.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 老师评分
 */
public class TeacherScoreRequest extends BaseLotusRequest<Void> {

    // 老师ID
    private int teacherId;
    // 老师姓名
    private String teacherName;
    // 老师地址
    private String teacherAddress;
    // 拜访Id
    private int visitId;
    // 分数
    private int score;

    /**
     * No range check is made on score; whatever int is passed is sent.
     */
    public TeacherScoreRequest(int teacherId, String teacherName, String teacherAddress, int visitId, int score) {
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.teacherAddress = teacherAddress;
        this.visitId = visitId;
        this.score = score;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The int values are boxed into the map as Integer; the strings go in as given, null
        // included.
        params.put("teacherId",teacherId);
        params.put("teacherName",teacherName);
        params.put("teacherAddress",teacherAddress);
        params.put("visitId",visitId);
        params.put("score",score);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/teacherScore";
    }
}
