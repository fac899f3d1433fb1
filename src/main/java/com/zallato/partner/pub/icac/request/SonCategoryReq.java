/*
 * Builds a GET request for the child categories of a category, returning a list of SonCategoryRst,
 * with an empty parameter map.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class SonCategoryReq extends BaseRequest<List<SonCategoryRst>> {

    private String query;

    public SonCategoryReq(String category) {
        // The query is built once here, so category "5" gives /api/m/lotus/sonCategory?category=5
        // on every getUrlPath call, and null gives category=null.
        query = "?category=" + category;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/sonCategory" + query;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
