/*
 * Queries the purchase endpoint by contract detail row id, status text and warehouse code and
 * expects PendingSubscribeItem entries. All three values go in the GET query string, and
 * addMyParams stays empty.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功 能：通过采购合约明细查询对应的采购合约
 */

public class PurchaseByRowidRequest extends BaseRequest<List<PendingSubscribeItem>> {

    private String purchaseContractDetailRowid;
    private String status;
    private String warehouseCode;

    private final static String urlPath = "/api/m/snt/plan/PartnerPurchase/query";

    public PurchaseByRowidRequest(String purchaseContractDetailRowid, String status, String warehouseCode) {
        this.purchaseContractDetailRowid = purchaseContractDetailRowid;
        this.status = status;
        this.warehouseCode = warehouseCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // This uses the same endpoint as PurchaseByCodeRequest but selects by
        // purchaseContractDetailRowid. All three values are inserted unencoded, and a null becomes
        // the word null.
        return urlPath + "?purchaseContractDetailRowid=" + purchaseContractDetailRowid + "&statusStr=" + status + "&warehouseCode=" + warehouseCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {

    }
}
