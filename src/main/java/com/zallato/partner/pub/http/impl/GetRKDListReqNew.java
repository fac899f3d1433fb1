/*
 * Has the same shape as GetRKDListReq: a GET call returning an ArrayList of RKDInfo, with
 * statusStr=0 fixed in the path and nothing added by addMyParams. Only the path differs, ending in
 * "FilterDemandNoNew". Test data is an empty list and isTestMode returns false.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetRKDListReqNew extends BaseRequest<ArrayList<RKDInfo>> {

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerDeliverDetail/queryInboundDeliveryDetailFilterDemandNoNew?statusStr=0";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        return new ArrayList<>();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
