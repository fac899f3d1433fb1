/*
 * POST request that switches the current partner by sending its numeric id; the reply is read as a
 * String.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 切换当前机构
 */

public class PartnerChangeRequest extends BaseLotusRequest<String> {

    private long partnerId;

    public PartnerChangeRequest(long partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The long is turned into text by concatenation, so 42 is sent as "42" rather than as a
        // number.
        params.put("partnerId", "" + partnerId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/change/partner";
    }
}
