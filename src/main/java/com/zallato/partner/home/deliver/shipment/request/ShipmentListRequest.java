/*
 * Fetches a list of ShipmentItem filtered by warehouse and status with a GET. Both filters go into
 * the query string, and addMyParams adds nothing.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：获取发货单明细
 */

public class ShipmentListRequest extends BaseRequest<List<ShipmentItem>> {
    private static final String PATH = "/api/m/snt/plan/partnerDelivery/query";

    private String supplierId;
    private String  warehouseCode;
    private String statusStr;

    public ShipmentListRequest(String supplierId, String warehouseCode, String statusStr) {
        this.supplierId = supplierId;
        this.warehouseCode = warehouseCode;
        this.statusStr = statusStr;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For example, warehouse W1 and status S give "...?warehouseCode=W1&statusStr=S", and a
        // null value becomes the text null.
        return PATH + "?warehouseCode=" + warehouseCode + "&statusStr=" + statusStr;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
