/*
 * Fetches one page of news by GET. The constructor turns the optional title and category filters
 * into ready query fragments. getUrlPath then fills one format string with the page number, the
 * page size and those fragments, and the parameter map stays empty.
 */
package com.zallato.lotusCloud.pub.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

public class NewsListRequest extends BaseLotusRequest<List<NewsRst>> {

    /**
     * The first two %s take the page number and page size. The last two take the prebuilt
     * fragments, each of which is either empty or starts with &.
     */
    private static String LIST_URL_FORMAT = "/api/m/lotus/newsMList?currentPage=%s&pageSize=%s%s%s";

    private int currentPage;

    private int pageSize;

    private String titleParam;

    private String categoryParam;

    /**
     * 构造函数
     *
     * @param currentPage   当前页
     * @param pageSize      分页数
     * @param titleParam    查询字符串
     * @param categoryParam 文章分类
     */
    public NewsListRequest(int currentPage, int pageSize, String titleParam, String categoryParam) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        // A null or empty filter becomes an empty fragment, so the query gets no key without a
        // value. For page 2, size 10, title tax and no category, the path is
        // /api/m/lotus/newsMList?currentPage=2&pageSize=10&title=tax.
        this.titleParam = TextUtils.isEmpty(titleParam) ? "" : "&title=" + titleParam;
        this.categoryParam = TextUtils.isEmpty(categoryParam) ? "" : "&category=" + categoryParam;
    }

    @Override
    public String getUrlPath() {
        return String.format(LIST_URL_FORMAT, currentPage, pageSize, titleParam, categoryParam);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }
}
