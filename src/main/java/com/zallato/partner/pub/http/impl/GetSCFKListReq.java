/*
 * Fetches an ArrayList of SCFKInfo with a GET call whose only query value, appQueryType, comes
 * from the isSCResult flag. Both fields are public and set by the constructor, which takes the
 * page first and the flag second.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetSCFKListReq extends BaseRequest<ArrayList<SCFKInfo>> {
    public boolean isSCResult;
    public int curPage;

    public GetSCFKListReq(int page, boolean isSCResult){
        this.curPage = page;
        this.isSCResult = isSCResult;
    }

    @Override
    public String getUrlPath() {
        // true gives "?appQueryType=1" and false gives "?appQueryType=0".
        return "/api/m/snt/plan/qcc/quality/queryExamineOrder?appQueryType=" + (isSCResult ? "1" : "0");
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
