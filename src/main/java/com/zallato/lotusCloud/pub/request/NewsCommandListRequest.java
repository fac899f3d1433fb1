/*
 * Parameterless GET request for a list of NewsRst items from a single fixed path, with no
 * constructor arguments, parameters or result-type override.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

public class NewsCommandListRequest extends BaseLotusRequest<List<NewsRst>> {
    /**
     * Shared by every instance; getUrlPath returns it unchanged.
     */
    private static String URL_PATH = "/api/m/lotus/newsCommandList";

    @Override
    public String getUrlPath() {
        return URL_PATH;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
