/*
 * Fetches one shipment bill by its delivery bill code with a GET. The code travels in the query
 * string, so addMyParams stays empty.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentBill;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 功能描述：获取发货单详情
 */

public class ShipmentDetailRequest extends BaseRequest<ShipmentBill> {
    private static final String PATH = "/api/m/snt/plan/partnerDeliverDetail/queryAllInfo";
    private String deliveryBillCode;  // 发运单ID

    public ShipmentDetailRequest(String deliveryBillCode) {
        this.deliveryBillCode = deliveryBillCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For example, code D1 yields ".../queryAllInfo?deliveryBillCode=D1", and a null code
        // becomes the text null.
        return PATH + "?deliveryBillCode=" + deliveryBillCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
