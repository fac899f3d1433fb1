/*
 * Checks for an app update with a parameterless GET to the base URL from ApiUrls.getUmcUrl; the
 * request is declared with VersionCheckRst as its result type.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.VersionCheckRst;
import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.ApiUrls;

import java.util.HashMap;

/**
 * APP版本升级请求
 *
 */
public class SntAppVersionCheckReq extends BaseRequest<VersionCheckRst> {

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getBaseURL() {
        return ApiUrls.getUmcUrl();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        // The app identifier is fixed in the query string, so addMyParams has nothing to add.
        return "/api/m/app/update?appId=partner";
    }
}
