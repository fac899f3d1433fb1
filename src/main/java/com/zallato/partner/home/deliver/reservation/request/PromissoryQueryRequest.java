/*
 * Retrieves SubscribeItem entries filtered by contract detail id, status text and warehouse code,
 * all carried in the query string of a GET.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功 能：根据采购合约明细、状态和仓库查询期票
 */

public class PromissoryQueryRequest extends BaseRequest<List<SubscribeItem>> {

    private String contractDetailId;
    private String status;
    private String warehouseCode;

    private final static String urlPath = "/api/m/snt/plan/PartnerPromissory/query";

    public PromissoryQueryRequest(String contractDetailId, String status, String warehouseCode) {
        this.contractDetailId = contractDetailId;
        this.status = status;
        this.warehouseCode = warehouseCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Parameters are joined in a fixed order with no encoding. For example, 7, 1 and W1 give
        // query?promissoryOrderContractDetailId=7&statusStr=1&warehouseCode=W1, and a null value
        // appears as the word null.
        return urlPath + "?promissoryOrderContractDetailId=" + contractDetailId + "&statusStr=" + status + "&warehouseCode=" + warehouseCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
    }
}
