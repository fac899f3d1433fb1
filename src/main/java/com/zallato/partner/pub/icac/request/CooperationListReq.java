/*
 * Builds a GET request for the cooperation list of one partner, returning a list of
 * CooperationRst. The partner id goes into the URL query, and nothing is added to the parameter
 * map.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class CooperationListReq extends BaseRequest<List<CooperationRst>> {

    public static final String cooperationListPath = "/api/m/lotus/cooperationList";
    private String partnerId;

    public CooperationListReq(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String getUrlPath() {
        // Concatenation does no encoding: partnerId "12" yields
        // /api/m/lotus/cooperationList?partnerId=12, and a null id yields the literal text
        // partnerId=null.
        return cooperationListPath + "?partnerId=" + partnerId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
