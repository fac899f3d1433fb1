/*
 * Builds a GET request to a fixed path that sends no parameters and reads the response as a list
 * of Warehouse entries.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetWarehouseListReq extends BaseRequest<ArrayList<Warehouse>> {

    @Override
    public com.calvitia.mobile.lib.network.http.request.AbstractRequest.RequestMethod getRequestMethod() {
        return com.calvitia.mobile.lib.network.http.request.AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/PartnerPromissory/getWarehouse";
    }
}
