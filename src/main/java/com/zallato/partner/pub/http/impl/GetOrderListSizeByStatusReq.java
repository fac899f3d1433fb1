/*
 * Requests the purchase order count, typed as a String, with a GET request. It filters by one or
 * more status codes, a value sent as the contract row ID, and a SKU GUID. getUrlPath joins the
 * status array into a comma-separated statusStr.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取订单列表数量,支持多状态和单状态
 */
public class GetOrderListSizeByStatusReq extends BaseRequest<String> {

    private int[] status;
    /**
     * This value is sent as purchaseContractDetailRowid, not under a partner parameter.
     */
    private String partnerId;
    private String skuGuid;

    public GetOrderListSizeByStatusReq(int[] status,String partnerId,String skuGuid){
        this.status = status;
        this.partnerId = partnerId;
        this.skuGuid = skuGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {

        StringBuilder builder = new StringBuilder();
        // Joins the codes with commas, for example {1,2} gives "1,2". A null or empty array leaves
        // statusStr empty, but the other two parameters are still sent.
        if(status != null && status.length > 0){
            for(int i=0;i<status.length;i++){
                builder.append(i == 0 ? "" : ",");
                builder.append(status[i]);
            }
        }

        // For example, ({1,2}, "r1", "g1") gives
        // "statusStr=1,2&purchaseContractDetailRowid=r1&productGuid=g1".
        return "/api/m/snt/plan/PartnerPurchase/queryCount?statusStr=" + builder.toString() +
                "&purchaseContractDetailRowid=" + partnerId +
                "&productGuid=" + skuGuid;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
