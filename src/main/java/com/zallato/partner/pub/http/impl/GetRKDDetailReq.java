/*
 * Fetches one RKDInfo by a numeric id with a GET call; the id is placed in the path, not in the
 * params map. The class supplies an empty ArrayList as test data and returns false from
 * isTestMode.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetRKDDetailReq extends BaseRequest<RKDInfo> {

    private long id;

    public GetRKDDetailReq(long id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        // The id is the last path segment, so id 42 gives
        // ".../queryStorageTransferDeliveryById/42".
        return "/api/m/snt/plan/partnerStorage/queryStorageTransferDeliveryById/" + id;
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
