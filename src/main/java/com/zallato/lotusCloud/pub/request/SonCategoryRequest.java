/*
 * GET request for the SonCategoryRst list under one category, with the category placed in the
 * query string and no body parameters.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

public class SonCategoryRequest extends BaseLotusRequest<List<SonCategoryRst>>{

    public SonCategoryRequest(String category){
        this.category = category;
    }

    private static String URL_TEMPLATE = "/api/m/lotus/sonCategory?category=%s";

    private String category;

    @Override
    public String getUrlPath() {
        // The category is formatted in verbatim, so "news" gives sonCategory?category=news and
        // null gives category=null.
        return String.format(URL_TEMPLATE, category);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
