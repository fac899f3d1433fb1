/*
 * Fetches order details for one purchase contract row and warehouse with a GET request. Both IDs
 * come from the constructor and are concatenated into the query string.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取订单明细
 */
public class GetOrderDetailReq extends BaseRequest<ArrayList<SkuWarehouseRequiredOrderInfo>> {

    private String warehouseId;

    private String contractId;

    /**
     * The contract row ID comes first and the warehouse ID second. Swapping them would send each
     * value under the other's query parameter.
     */
    public GetOrderDetailReq(String contractId,String warehouseId){
        this.contractId = contractId;
        this.warehouseId = warehouseId;
    }

    @Override
    public String getUrlPath() {
        // For example, ("c9", "w2") gives
        // "?purchaseContractDetailRowid=c9&purchaseWarehouseId=w2".
        return "/api/m/snt/plan/PartnerPurchase/query" +
                "?purchaseContractDetailRowid=" + contractId +
                "&purchaseWarehouseId=" + warehouseId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
