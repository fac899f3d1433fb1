/*
 * Fetches DeliverIndexItem entries for one contract detail id by GET. The id travels in the query
 * string, so addMyParams adds nothing.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.entity.DeliverIndexItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功 能：根据采购合约明细查询期票
 */

public class PromissoryByContractDetailRequest extends BaseRequest<List<DeliverIndexItem>> {

    private String contractDetailId;

    private final static String urlPath = "/api/m/snt/plan/PartnerPromissory/queryByContractDetailIdGroupWarehouseId";

    public PromissoryByContractDetailRequest(String contractDetailId) {
        this.contractDetailId = contractDetailId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The id is appended as given, with no URL encoding. A null id produces the literal text,
        // as in ?promissoryOrderContractDetailId=null.
        return urlPath + "?promissoryOrderContractDetailId=" + contractDetailId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
    }
}
