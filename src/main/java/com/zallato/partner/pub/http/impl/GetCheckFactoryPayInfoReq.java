/*
 * Looks up the payment details of one quality-inspection order with a GET that carries the id in
 * the query string, and types the reply as a PayInfoReceipt.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.PayInfoReceipt;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：质检付款信息
 */
public class GetCheckFactoryPayInfoReq extends BaseRequest<PayInfoReceipt> {

    /**
     * Appended to the query in its string form, so a null id is sent as the text null.
     */
    private String id;

    public GetCheckFactoryPayInfoReq(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/quality/queryExamineOrderById?id=" + id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
