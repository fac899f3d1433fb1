/*
 * Requests a list of ShipmentIndexItem for one supplier with a GET. The supplier id travels in the
 * query string, so addMyParams adds no parameters.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentIndexItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：获取发货单角标
 */

public class ShipmentIndexRequest extends BaseRequest<List<ShipmentIndexItem>> {
    private static final String PATH = "/api/m/snt/plan/partnerDelivery/queryByContractDetailIdGroupByWarehouseId";
    private String deliverySupplierId;  // 供应商ID

    public ShipmentIndexRequest(String deliverySupplierId) {
        this.deliverySupplierId = deliverySupplierId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For example, supplier S1 yields "...?deliverySupplierId=S1", and a null id becomes the
        // text null in the query.
        return PATH + "?deliverySupplierId=" + deliverySupplierId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
