/*
 * Builds a GET request for the banners at a given position, returning a list of BannerRst. Its
 * only input travels in the URL query, so the parameter map stays empty.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class BannerListReq extends BaseRequest<List<BannerRst>> {

    public static final String adPath = "/api/m/lotus/ad?position=";
    private String position;

    public BannerListReq(String position) {
        this.position = position;
    }

    @Override
    public String getUrlPath() {
        // The position is appended without encoding, so "home" gives /api/m/lotus/ad?position=home
        // and null gives position=null.
        return adPath + position;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
    }
}
