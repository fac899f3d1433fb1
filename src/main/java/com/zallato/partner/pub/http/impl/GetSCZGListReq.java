/*
 * Fetches an ArrayList of SCZGInfo with a GET call on a fixed path and adds nothing to the params
 * map. The page number is kept in a public field that the constructor sets.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetSCZGListReq extends BaseRequest<ArrayList<SCZGInfo>> {

    public int curPage;

    public GetSCZGListReq(int curPage){
        this.curPage = curPage;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/quality/queryExamineRectificationOrder";
    }
}
