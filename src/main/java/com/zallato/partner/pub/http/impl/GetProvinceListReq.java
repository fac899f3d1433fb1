/*
 * Describes a GET call with no parameters for the province list, with the reply typed as an
 * ArrayList of Province. The path and method come from the overrides, and addMyParams adds
 * nothing, so the request carries no query values.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.Province;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetProvinceListReq extends BaseRequest<ArrayList<Province>> {

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/mdc/queryProvince";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
