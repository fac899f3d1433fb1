/*
 * Requests the list of certificate types from the dictionary query endpoint with a GET request.
 * The response is typed as an ArrayList of LicensesTypeInfo.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.LicensesTypeInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  获取证书类型列表
 */
public class GetLicensesListReq extends BaseRequest<ArrayList<LicensesTypeInfo>> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        // The fixed query type=system_certificate selects which dictionary entries are returned,
        // so no parameters are needed.
        return "/api/m/snt/plan/qcc/base/queryUseDictList?type=system_certificate";
    }
}
