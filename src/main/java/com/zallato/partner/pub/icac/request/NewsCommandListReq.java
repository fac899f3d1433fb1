/*
 * Builds a GET request to a fixed news list path, with no query string and no parameters,
 * returning a list of NewsRst.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class NewsCommandListReq extends BaseRequest<List<NewsRst>> {
    /**
     * Static and not final, so reassigning it would change the path for every instance.
     */
    private static String path = "/api/m/lotus/newsCommandList";

    @Override
    public String getUrlPath() {
        return path;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
