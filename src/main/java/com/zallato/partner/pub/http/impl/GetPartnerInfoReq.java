/*
 * Fetches the merchant information linked to the current user with a parameterless GET request.
 * The response is typed as MyPartnerInfoEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  根据用户信息获取用户关联的商户信息
 */
public class GetPartnerInfoReq extends BaseRequest<MyPartnerInfoEntity> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds nothing. No partner ID is passed, unlike GetMemberInfoReq.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/info";
    }
}
