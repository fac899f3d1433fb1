/*
 * Builds a paged GET request for home video news entries, returning a list of NewsHomeVideoEntity.
 * Category, page number, page size and title are formatted into the query string, and the
 * parameter map stays empty.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class HomeVideoListReq extends BaseRequest<List<NewsHomeVideoEntity>> {
    /**
     * The template is static and not final, so reassigning it would change the URL of every
     * instance.
     */
    private static String urlTemplate = "/api/m/lotus/newsMList?category=%s&currentPage=%s&pageSize=%s&title=%s";

    private int currentPage;
    private int pageSize;
    private String title;
    private String category;

    /**
     * No range check is made on currentPage or pageSize, and a null title or category is formatted
     * by %s as the text null.
     */
    public HomeVideoListReq(int currentPage, int pageSize, String title, String category) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.title = title;
        this.category = category;
    }

    @Override
    public String getUrlPath() {
        // The slots are filled as category, page, size, title. For example, "v", 2, 10, "t" give
        // ...category=v&currentPage=2&pageSize=10&title=t, with no encoding.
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
