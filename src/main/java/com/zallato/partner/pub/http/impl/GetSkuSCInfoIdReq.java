/*
 * Builds a GET request for one SkuSCInfoId selected by a product guid appended to the URL;
 * addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.SkuSCInfoId;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSkuSCInfoIdReq extends BaseRequest<SkuSCInfoId> {
    private String productGuid;

    public GetSkuSCInfoIdReq(String productGuid) {
        this.productGuid=productGuid;
    }

    @Override
    public String getUrlPath() {
        // Built by plain concatenation, so the guid is appended exactly as stored, right after
        // productGuid=.
        return "/api/m/snt/plan/qcc/quality/queryExamineInfo?productGuid="+productGuid;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
