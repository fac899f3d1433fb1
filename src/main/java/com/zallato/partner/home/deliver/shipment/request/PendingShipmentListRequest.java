/*
 * Requests the pending shipment items for one contract detail, status and warehouse with a GET.
 * All three filters ride in the query string, so addMyParams adds nothing.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.shipment.entity.PendingShipmentItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：允许合作商代表根据发货订单号及物流待发货单状态获取发货单信息资源列表。
 */
public class PendingShipmentListRequest extends BaseRequest<List<PendingShipmentItem>> {
    private static final String PATH = "/api/m/snt/plan/PartnerPromissory/query";

    private String promissoryOrderContractDetailId;
    private String statusStr;
    private String warehouseCode;

    public PendingShipmentListRequest(String promissoryOrderContractDetailId, String statusStr, String warehouseCode) {
        this.promissoryOrderContractDetailId = promissoryOrderContractDetailId;
        this.statusStr = statusStr;
        this.warehouseCode = warehouseCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // String concatenation turns a null field into the literal text null, e.g. a null
        // statusStr gives "&statusStr=null" in the query.
        return PATH + "?promissoryOrderContractDetailId=" + promissoryOrderContractDetailId + "&statusStr=" + statusStr + "&warehouseCode=" + warehouseCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
