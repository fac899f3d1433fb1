/*
 * Builds a GET request for the content of one news item, returning a NewsDetailRst. The news id
 * goes into the URL query, and the parameter map stays empty.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class NewsDetailReq extends BaseRequest<NewsDetailRst> {
    private static final String newsContentPath = "/api/m/lotus/newsContent?newsId=";
    private String newsId;

    public NewsDetailReq(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String getUrlPath() {
        // No encoding is applied: id "57" gives /api/m/lotus/newsContent?newsId=57, and null gives
        // newsId=null.
        return newsContentPath + newsId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
