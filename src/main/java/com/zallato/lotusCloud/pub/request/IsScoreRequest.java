/*
 * GET request that asks whether a score exists for a teacher, a visit and a user; all three ids go
 * into the query string and the answer is read as a String.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 查询是否已评分
 */

public class IsScoreRequest extends BaseLotusRequest<String> {
    private static final String URL_TEMPLATE = "/api/m/lotus/isScore?teacherId=%s&visitId=%s&userId=%s";

    private String teacherId;
    private String visitId;
    private String userId;

    public IsScoreRequest(String teacherId, String visitId, String userId) {
        this.teacherId = teacherId;
        this.visitId = visitId;
        this.userId = userId;
    }

    @Override
    public String getUrlPath() {
        // Arguments fill the placeholders in constructor order, e.g. ("3", "8", "5") gives
        // teacherId=3&visitId=8&userId=5.
        return String.format(URL_TEMPLATE, teacherId, visitId, userId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
