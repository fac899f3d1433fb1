/*
 * Creates a partner standard configuration by POSTing seven string fields, from the partner id to
 * the attachments, to a fixed path. UpdateCompanyStandardReq sends the same fields plus a record
 * id, using PUT instead of POST.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class SavePartnerStandardConfigReq extends BaseRequest<String> {
    private static final String PATH = "/api/m/snt/plan/qcc/savePartnerStandardConfig";
    private String partnerId;
    private String standardCode;
    private String standardName;
    /**
     * The date fields stay strings and are sent exactly as passed in, so callers must already use
     * the format the server expects.
     */
    private String pubDate;
    private String effectDate;
    private String overdueTime;
    /**
     * Sent as a single string value, not as a list.
     */
    private String standardAccessories;

    public SavePartnerStandardConfigReq(String partnerId, String standardCode, String standardName, String pubDate, String effectDate, String overdueTime, String standardAccessories) {
        this.partnerId = partnerId;
        this.standardCode = standardCode;
        this.standardName = standardName;
        this.pubDate = pubDate;
        this.effectDate = effectDate;
        this.overdueTime = overdueTime;
        this.standardAccessories = standardAccessories;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    /**
     * Every key mirrors its field name, and null values go into the map as null.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("partnerId", partnerId);
        params.put("standardCode", standardCode);
        params.put("standardName", standardName);
        params.put("pubDate", pubDate);
        params.put("effectDate", effectDate);
        params.put("overdueTime", overdueTime);
        params.put("standardAccessories", standardAccessories);
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
