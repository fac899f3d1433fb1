/*
 * GET request for the CooperationRst list of a partner; its path and query are built exactly as
 * CooperationListRequest builds them, with no body parameters.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 合作机构合作列表
 */

public class PartnerCooperationListRequest extends BaseLotusRequest<List<CooperationRst>> {
    public static final String URL_PATH="/api/m/lotus/cooperationList";

    private String partnerId;

    public PartnerCooperationListRequest(String partnerId) {
        this.partnerId=partnerId;
    }

    @Override
    public String getUrlPath() {
        // Concatenation appends the id verbatim: "12" gives cooperationList?partnerId=12, and null
        // gives partnerId=null.
        return URL_PATH+"?partnerId="+partnerId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
