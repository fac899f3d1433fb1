/*
 * Builds a PUT request to a fixed path that sends a message id and a read status as parameters,
 * with Void as the declared result type.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 设为已读/全部已读
 */

public class MsgReadReq extends BaseRequest<Void> {

    private final static String PATH = "/api/m/snt/plan/pushNews/updatePushNewsByMsgId";
    private String msgId;
    private String readStatue;

    public MsgReadReq(String msgId, String readStatue) {
        this.msgId = msgId;
        this.readStatue = readStatue;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }

    @Override
    public void addMyParams(HashMap params) {
        // Unlike the delete and count requests, both values travel in the parameter map rather
        // than in the URL.
        params.put("msgId", msgId);
        params.put("readStatue", readStatue);
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
