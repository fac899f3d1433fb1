/*
 * GET request for the current partner's first-online-training status, returned as
 * FirstOnlineStatusRst; the partner id comes from stored preferences, not from the caller.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 查询合作机构首次线上培训状态
 */

public class FirstOnlineStatusRequest extends BaseLotusRequest<FirstOnlineStatusRst> {

    private static String URL_TEMPLATE = "/api/m/lotus/firstOnlineStatus?partnerId=%s";

    private String partnerId;

    public FirstOnlineStatusRequest(){
        // Captured at construction, so the request keeps the id that was stored when it was
        // created.
        partnerId = PreferenceUtil.getInstance().getCompanyId();
    }

    @Override
    public String getUrlPath() {
        // A null stored id would be formatted as the text null in the query.
        return String.format(URL_TEMPLATE, partnerId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
