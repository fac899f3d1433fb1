/*
 * Fetches an OEM delivery order count with a GET request. Both filters are fixed in the path, and
 * the response is typed as an Integer.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取OEM订单数量请求参数
 */
public class GetOEMOrderNumReq extends BaseRequest<Integer> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        // queryType=0 and statusStr=2 are hard-coded, so every instance asks for the same count.
        return "/api/m/snt/plan/partnerDeliverDetail/queryCount?queryType=0&statusStr=2";
    }
}
