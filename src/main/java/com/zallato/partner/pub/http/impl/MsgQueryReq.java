/*
 * Builds a paged GET request for a list of MsgInfo, with the page size and page number in the
 * query string and no body parameters.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 消息查询
 *
 */

public class MsgQueryReq extends BaseRequest<List<MsgInfo>> {

    private final static String PATH = "/api/m/snt/plan/pushNews/query";
    /**
     * Both values are set once in the constructor, so each page needs its own request object.
     */
    private int pageSize;
    private int currentPage;

    public MsgQueryReq(int pageSize, int currentPage) {
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Both ints are formatted as plain decimals, so pageSize 20 and currentPage 1 give
        // ?pageSize=20&currentPage=1. PATH must hold no % sign.
        String path = String.format(PATH + "?pageSize=%s&currentPage=%s", pageSize, currentPage);
        return path;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
