/*
 * Posts one pending-shipment id to the promissoryReturnNum path and expects no response body,
 * typed Void. The parameter map carries only that id.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 功能描述：允许合作商代表根据待发货单ID修改当前发货数量。
 */

public class PromissoryReturnNumRequest extends BaseRequest<Void> {
    private static final String PATH = "/api/p/snt/plan/PartnerPromissory/promissoryReturnNum";
    private String promissoryId;

    public PromissoryReturnNumRequest(String promissoryId) {
        this.promissoryId = promissoryId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The constructor's value goes under the key "id" unchanged, even when null.
        params.put("id", promissoryId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
