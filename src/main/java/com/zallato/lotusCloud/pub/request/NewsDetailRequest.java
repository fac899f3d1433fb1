/*
 * Fetches the content of one news item by GET. The news id goes into the path's query string
 * rather than into the parameter map, which stays empty.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class NewsDetailRequest extends BaseLotusRequest<NewsDetailRst> {

    private String newsId;

    private static final String NEWS_CONTENT_URL_FORMAT = "/api/m/lotus/newsContent?newsId=%s";

    public NewsDetailRequest(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String getUrlPath() {
        // The id is put into the %s as given: id 7 gives /api/m/lotus/newsContent?newsId=7, and a
        // null id becomes the text null.
        return String.format(NEWS_CONTENT_URL_FORMAT, this.newsId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }
}
