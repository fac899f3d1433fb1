/*
 * Saves a company quality standard for a product. The constructor captures seven strings, and
 * addMyParams copies each one, unchanged, under a key that matches its field name. Unlike the
 * report and certificate requests, no date is converted, so pubDate, effectDate and overdueTime
 * are sent exactly as the caller formatted them. The HTTP method comes from BaseRequest.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class CreateCompanyStandardReq extends BaseRequest<String> {
    private String productGuid;
    private String standardName;
    private String standardCode;
    private String pubDate;
    private String effectDate;
    private String overdueTime;
    private String standardAccessories;

    public CreateCompanyStandardReq(String productGuid, String standardName, String standardCode,
                                    String pubDate, String effectDate, String overdueTime,
                                    String standardAccessories) {
        this.productGuid = productGuid;
        this.standardName = standardName;
        this.standardCode = standardCode;
        this.pubDate = pubDate;
        this.effectDate = effectDate;
        this.overdueTime = overdueTime;
        this.standardAccessories = standardAccessories;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/savePartnerQualityStandard";
    }

    /**
     * Null fields are still put into the map, so how a missing value reaches the server depends on
     * how BaseRequest serializes the map.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("productGuid", productGuid);
        params.put("standardName", standardName);
        params.put("standardCode", standardCode);
        params.put("pubDate", pubDate);
        params.put("effectDate", effectDate);
        params.put("overdueTime", overdueTime);
        params.put("standardAccessories", standardAccessories);
    }
}
