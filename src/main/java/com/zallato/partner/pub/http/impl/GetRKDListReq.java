/*
 * Fetches an ArrayList of RKDInfo with a GET call. Its only query value, statusStr=0, is fixed in
 * the path, so addMyParams adds nothing. Test data is an empty list and isTestMode returns false.
 * GetRKDListReqNew differs only in its path, which ends in "New".
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetRKDListReq extends BaseRequest<ArrayList<RKDInfo>> {

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerDeliverDetail/queryInboundDeliveryDetailFilterDemandNo?statusStr=0";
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
