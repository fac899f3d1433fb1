/*
 * Updates an existing partner standard configuration by PUT. It sends the same seven fields as
 * SavePartnerStandardConfigReq plus the id of the record to change.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class UpdateCompanyStandardReq extends BaseRequest<String> {

    /**
     * A string here, unlike the long ids of the report update requests; it is sent exactly as
     * given.
     */
    private String id;
    private String partnerId;
    private String standardCode;
    private String standardName;
    private String pubDate;
    private String effectDate;
    private String overdueTime;
    private String standardAccessories;

    /**
     * All eight values are stored unchanged, and nothing converts the dates, so they must already
     * be in the server's format.
     */
    public UpdateCompanyStandardReq(String id, String partnerId, String standardCode,
                                    String standardName, String pubDate,
                                    String effectDate, String overdueTime,
                                    String standardAccessories) {
        this.id = id;
        this.partnerId = partnerId;
        this.standardCode = standardCode;
        this.standardName = standardName;
        this.pubDate = pubDate;
        this.effectDate = effectDate;
        this.overdueTime = overdueTime;
        this.standardAccessories = standardAccessories;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Keys are literal strings that match the field names, so renaming a field does not change
        // the wire format unless the key string is changed too.
        params.put("id", id);
        params.put("partnerId", partnerId);
        params.put("standardCode", standardCode);
        params.put("standardName", standardName);
        params.put("pubDate", pubDate);
        params.put("effectDate", effectDate);
        params.put("overdueTime", overdueTime);
        params.put("standardAccessories", standardAccessories);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/updatePartnerStandardConfig";
    }
}
