/*
 * Queries the members linked to one partner by GET, with the partner id appended to the path's
 * query string.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 根据合作伙伴id查询成员列表
 */
public class PartnerMemberRequest extends BaseLotusRequest<MemberInfoEntity> {

    private String partnerId;

    public PartnerMemberRequest(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String getUrlPath() {
        // Plain concatenation: the id p1 gives /api/m/relUser/query?partnerId=p1. The parameter
        // map stays empty.
        return "/api/m/relUser/query?partnerId=" + partnerId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }
}
