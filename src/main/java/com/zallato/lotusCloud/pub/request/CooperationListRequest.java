/*
 * GET request for the CooperationRst list of one partner, with the partner id appended to the
 * query string; addMyParams adds nothing.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

//合作机构列表

public class CooperationListRequest extends BaseLotusRequest<List<CooperationRst>> {
    public static final String URL_PATH="/api/m/lotus/cooperationList";

    private String partnerId;

    public CooperationListRequest(String partnerId){
        this.partnerId=partnerId;
    }

    @Override
    public String getUrlPath() {
        // Plain concatenation, so partnerId "7" yields /api/m/lotus/cooperationList?partnerId=7
        // and a null id yields partnerId=null; PartnerCooperationListRequest builds the identical
        // path.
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
