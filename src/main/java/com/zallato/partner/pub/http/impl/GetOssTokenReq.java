/*
 * Fetches the token needed for OSS image uploads with a GET request. It is sent to the host
 * returned by ApiUrls.getUicUrl rather than the default base URL.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.RspOssTokenInfo;
import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.ApiUrls;

import java.util.HashMap;

/**
 *  获取 oss 上传需要的 token
 */
public class GetOssTokenReq extends BaseRequest<RspOssTokenInfo> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getBaseURL() {
        // This override sends the request to a different host. Only the path below is shared with
        // how siblings build their URLs.
        return ApiUrls.getUicUrl();
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/image/shop";
    }
}
