/*
 * Builds a GET request that passes a read-status value in the query string and reads the reply as
 * a String.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 消息数量
 */

public class MsgNumReq extends BaseRequest<String> {

    private final static String PATH = "/api/m/snt/plan/pushNews/countNoReadAppNews";
    private String readStatue;

    public MsgNumReq(String readStatue) {
        this.readStatue = readStatue;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // PATH is part of the format string too, so it must hold no % sign; the given readStatue
        // is inserted as text after readStatue=.
        String path = String.format(PATH + "?readStatue=%s", readStatue);
        return path;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
