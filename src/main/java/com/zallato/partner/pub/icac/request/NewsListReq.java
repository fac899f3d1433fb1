/*
 * Builds a paged GET request for news entries, returning a list of NewsRst, with category, page,
 * size and title formatted into the URL and nothing added to the parameter map. The template is
 * the same one HomeVideoListReq uses, so both requests reach the same endpoint and differ only in
 * their declared result type.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class NewsListReq extends BaseRequest<List<NewsRst>> {
    private static String urlTemplate = "/api/m/lotus/newsMList?category=%s&currentPage=%s&pageSize=%s&title=%s";

    private int currentPage;
    private int pageSize;
    private String title;
    private String category;

    /**
     * Values are stored unchecked, and a null title or category is formatted by %s as the text
     * null.
     */
    public NewsListReq(int currentPage, int pageSize, String title, String category) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.title = title;
        this.category = category;
    }

    @Override
    public String getUrlPath() {
        // For example, category "a", page 1, size 20 and title "x" give
        // ...newsMList?category=a&currentPage=1&pageSize=20&title=x, with no encoding.
        return String.format(urlTemplate, category, currentPage, pageSize, title);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
