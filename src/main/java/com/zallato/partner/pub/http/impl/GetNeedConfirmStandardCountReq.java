/*
 * Fetches the number of standards awaiting confirmation with a parameterless GET request. The
 * response is typed as an Integer.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取待确认标准数量
 */
public class GetNeedConfirmStandardCountReq extends BaseRequest<Integer> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds nothing. The count endpoint takes no parameters from this request.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/queryStandardLibraryWaitConfirmNum";
    }
}
