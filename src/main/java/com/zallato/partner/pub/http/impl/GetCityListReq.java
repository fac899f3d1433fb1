/*
 * Lists the cities of one province with a GET. The province id is read from the given Province
 * when the path is built.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.City;
import com.zallato.partner.pub.entity.Province;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCityListReq extends BaseRequest<ArrayList<City>> {

    private Province province;

    public GetCityListReq(Province province) {
        this.province = province;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The province must be non-null by the time getUrlPath runs, because its id is read here
        // and appended as the provinceId query value.
        return "/api/m/snt/plan/qcc/mdc/queryCity?provinceId=" + province.getId();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
