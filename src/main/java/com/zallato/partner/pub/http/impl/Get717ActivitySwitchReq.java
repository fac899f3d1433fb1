/*
 * Queries an activity switch with a GET. getBaseURL is overridden to use the CMS URL from ApiUrls,
 * so this request is sent to a different host than the default, and the response is typed as
 * My717ActInfo.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：请求717活动开关接口
 */
public class Get717ActivitySwitchReq extends BaseRequest<Get717ActivitySwitchReq.My717ActInfo> {

    @Override
    protected String getBaseURL() {
        return ApiUrls.getCmsUrl();
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/ns/assistance/query";
    }

    /**
     * Result type for this request, with assPage as its only field.
     */
    public static class My717ActInfo {

        private String assPage;


        public String getAssPage() {
            return assPage;
        }

        public void setAssPage(String aAssPage) {
            assPage = aAssPage;
        }
    }
}
