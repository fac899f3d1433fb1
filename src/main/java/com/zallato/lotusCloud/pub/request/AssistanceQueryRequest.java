/*
 * GET request with no parameters that fetches an AssistanceInfo, which holds a single info string,
 * from the assistance query path.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.AppConfig;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 助教查询
 */

public class AssistanceQueryRequest extends BaseLotusRequest<AssistanceQueryRequest.AssistanceInfo> {

    /**
     * Result type the response is mapped into; it carries only the info text.
     */
    public static class AssistanceInfo {
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    @Override
    protected String getBaseURL() {
        return AppConfig.getInstance().getChannel();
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
}
