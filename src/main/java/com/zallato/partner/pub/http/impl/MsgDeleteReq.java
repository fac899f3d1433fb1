/*
 * Builds a DELETE request that names one message by id in the URL path and declares Void as its
 * result type.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 消息删除
 */

public class MsgDeleteReq extends BaseRequest<Void> {

    private final static String PATH = "/api/m/snt/plan/pushNews/deletePushNews";
    private String id;

    public MsgDeleteReq(String id) {
        this.id = id;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.DELETE;
    }

    @Override
    public String getUrlPath() {
        // The id becomes a path segment after PATH, so an id of 42 gives a path ending in
        // deletePushNews/42.
        String path = String.format(PATH + "/%s", id);
        return path;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
