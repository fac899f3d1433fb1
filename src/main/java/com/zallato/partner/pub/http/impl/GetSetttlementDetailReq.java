/*
 * Fetches one SettlementInfoDetail with a GET call keyed by a settlement code, which goes into the
 * query string of the path, so addMyParams adds nothing. The code is kept in a package-private
 * field that the constructor sets once.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfoDetail;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSetttlementDetailReq extends BaseRequest<SettlementInfoDetail> {

    String settlementCode;

    public GetSetttlementDetailReq(String code){
        super();
        this.settlementCode = code;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The code is appended as is, so "S1" gives "?settlementCode=S1" and null gives
        // "?settlementCode=null".
        return "/api/m/snt/plan/partnerSettlement/queryPartnerSettlementAndDTOList?settlementCode="+settlementCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
