/*
 * GET request for a list of BannerRst items at a given position, passed in the query string rather
 * than as parameters.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 查询广告位列表
 */
public class BannerListRequest extends BaseLotusRequest<List<BannerRst>> {

    public static final String URL_TEMPLATE="/api/m/lotus/ad?position=%s";

    private String position;

    public BannerListRequest(String position){
        this.position=position;
    }

    @Override
    public String getUrlPath() {
        // Formats the position into the template verbatim, e.g. "home" gives
        // /api/m/lotus/ad?position=home; a null position becomes the text null.
        return String.format(URL_TEMPLATE,position);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
