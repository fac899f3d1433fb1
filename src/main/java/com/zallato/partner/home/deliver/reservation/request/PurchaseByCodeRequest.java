/*
 * Queries by one purchase code with a GET. It uses the same endpoint as PurchaseByRowidRequest and
 * differs only in the query parameter sent.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功 能：查询采购合约
 */

public class PurchaseByCodeRequest extends BaseRequest<List<PendingSubscribeItem>> {

    private String purchaseCode;

    private final static String urlPath = "/api/m/snt/plan/PartnerPurchase/query";

    public PurchaseByCodeRequest(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // purchaseCode is appended unencoded, so a code that contains & or # would split or cut
        // the query string.
        return urlPath + "?purchaseCode=" + purchaseCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
    }
}
