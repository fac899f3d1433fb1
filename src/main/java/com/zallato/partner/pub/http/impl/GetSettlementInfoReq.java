/*
 * Fetches an ExportRsp with a GET call for a start time and an end time. Both values go into the
 * query string of the path through String.format, so addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.ExportRsp;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSettlementInfoReq extends BaseRequest<ExportRsp> {

    private String startTime;
    private String endTime;

    public GetSettlementInfoReq(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getUrlPath() {
        // Each %s takes its value as is, so "a" and "b" give "?startTime=a&endTime=b", and a null
        // value becomes the text "null".
        return String.format("/api/m/snt/plan/partnerSettlement/statistics/getSettlementInfo?startTime=%s&endTime=%s", startTime, endTime);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
