/*
 * Builds a PUT request that updates one partner quality standard, with a String result. The
 * constructor captures eight string values. addMyParams copies each value into the supplied map
 * under a key equal to its field name, and getUrlPath returns a fixed endpoint.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class UpdatePartnerQualityStandardReq extends BaseRequest<String> {

    private String id;
    private String productGuid;
    private String standardName;
    private String standardCode;
    private String pubDate;
    private String effectDate;
    private String overdueTime;
    private String standardAccessories;


    /**
     * All eight parameters are Strings, so arguments passed in the wrong order still compile and
     * land under the wrong keys; callers must follow the declared order.
     */
    public UpdatePartnerQualityStandardReq(String id, String productGuid, String standardName,
                                           String standardCode, String pubDate, String effectDate,
                                           String overdueTime, String standardAccessories) {
        this.id = id;
        this.productGuid = productGuid;
        this.standardName = standardName;
        this.standardCode = standardCode;
        this.pubDate = pubDate;
        this.effectDate = effectDate;
        this.overdueTime = overdueTime;
        this.standardAccessories = standardAccessories;
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }


    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
        // A null field is still put into the map, because HashMap accepts null values, so the key
        // is present with a null value.
        mapParams.put("id", id);
        mapParams.put("productGuid", productGuid);
        mapParams.put("standardName", standardName);
        mapParams.put("standardCode", standardCode);
        mapParams.put("pubDate", pubDate);
        mapParams.put("effectDate", effectDate);
        mapParams.put("overdueTime", overdueTime);
        mapParams.put("standardAccessories", standardAccessories);
    }


    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/updatePartnerQualityStandard";
    }
}
