/*
 * Builds a POST request that sends a list of product guids and reads one ZZOverdueInfo in reply.
 * The path is fixed, and all input travels in the parameter map.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.ZZOverdueInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取 证书逾期情况
 */
public class GetZZOverdueInfoReq extends BaseRequest<ZZOverdueInfo> {
    private ArrayList<String> productGuid;

    public GetZZOverdueInfoReq(ArrayList<String> productGuid) {
        this.productGuid=productGuid;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The whole list goes in under the single key productGuidList; an empty list is put in as
        // it is.
        params.put("productGuidList",productGuid);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/getIsAppointment";
    }
}
