/*
 * Builds a GET for ProtocolItemNew records grouped by SKU, putting an approval status and an
 * optional product guid in the query string.
 */
package com.zallato.partner.home.mine.compact.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.compact.entity.ProtocolItemNew;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class OrderContractSkuGroupRequest extends BaseRequest<List<ProtocolItemNew>> {
    private static final String urlTemplate = "/api/m/snt/plan/orderContractDetail/getPartnerOrderDetaiGroupBySku?approveStatus=%s";
    /**
     * These are the status values offered to callers, but the constructor accepts any string.
     */
    public static final String APPROVE_STATUS_THREE = "3";
    public static final String APPROVE_STATUS_FOUR = "4";

    private String approveStatus;
    private String productGuid;

    public OrderContractSkuGroupRequest(String approveStatus,String productGuid){
        this.approveStatus = approveStatus;
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // With approveStatus "3" and productGuid "p1", the appended placeholder gives
        // ...?approveStatus=3&productGuid=p1. An empty or null guid adds no placeholder, and
        // String.format ignores the surplus argument.
        return String.format(urlTemplate + (TextUtils.isEmpty(productGuid) ? "":"&productGuid=%s"),approveStatus,productGuid);
    }

    @Override
    public void addMyParams(HashMap map) {

    }
}
