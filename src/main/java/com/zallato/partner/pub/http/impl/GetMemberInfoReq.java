/*
 * Fetches user information for one partner with a GET request. The partner ID comes from the
 * constructor, and the response is typed as MemberInfoEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取用户信息
 */
public class GetMemberInfoReq extends BaseRequest<MemberInfoEntity> {

    private String partnerId;

    public GetMemberInfoReq(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String getUrlPath() {
        // The ID is appended as is. For example, "p1" gives "/api/m/relUser/query?partnerId=p1",
        // and a null ID would appear as "partnerId=null".
        return "/api/m/relUser/query?partnerId=" + partnerId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

}
