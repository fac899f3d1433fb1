/*
 * Fetches the partner's rectification status as an Integer with a parameterless GET request.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取合作商整改状态
 */
public class GetPartnerFactoryCheckStatusReq extends BaseRequest<Integer> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds nothing. The status endpoint takes no parameters from this request.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/queryPartnerRectificationStatus";
    }
}
