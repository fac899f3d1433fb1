/*
 * Fetches one SCZGDetailInfo with a GET call. The numeric id from the constructor is the only
 * query value and is written into the path, so addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSCZGDetailInfoReq extends BaseRequest<SCZGDetailInfo> {
    private long id;

    public GetSCZGDetailInfoReq(long id){
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        // A long id prints in decimal, so id 42 gives "...OrderById?id=42".
        return "/api/m/snt/plan/qcc/quality/queryExamineRectificationOrderById?id=" + id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
