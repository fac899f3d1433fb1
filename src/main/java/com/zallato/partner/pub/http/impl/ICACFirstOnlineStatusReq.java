/*
 * Builds a GET request for a FirstOnlineStatusRst, with the partner id appended to a fixed path.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取认识与实战状态
 */
public class ICACFirstOnlineStatusReq extends BaseRequest<FirstOnlineStatusRst> {

    private String mPartnerId;

    public ICACFirstOnlineStatusReq() {
        // The id is read once from PreferenceUtil's company id when the request is constructed, so
        // the URL keeps that value even if the stored id changes later.
        mPartnerId = PreferenceUtil.getInstance().getCompanyId();
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/firstOnlineStatus?partnerId="+mPartnerId;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
