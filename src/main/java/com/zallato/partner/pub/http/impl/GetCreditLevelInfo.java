/*
 * Defines a parameterless GET request for the partner reputation information query. BaseRequest
 * supplies the rest of the request, and the response is typed as an ArrayList of CreditLevelInfo.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.credit.entity.CreditLevelInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  获取信用等级列表
 */
public class GetCreditLevelInfo extends BaseRequest<ArrayList<CreditLevelInfo>> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;

    }

    /**
     * Left empty because the endpoint path alone identifies the query.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerReputationInformation/query";
    }
}
