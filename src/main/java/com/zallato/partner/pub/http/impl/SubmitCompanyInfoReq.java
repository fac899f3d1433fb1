/*
 * Submits a partner's company details as a POST to the partner submit path: the name, the type
 * code, and the business licence image URL and number.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * <p>
 * 企业专业信息提交接口
 * </p>
 */
public class SubmitCompanyInfoReq extends BaseRequest<String> {
    private String name;
    private String typeCode;
    private String businessLicenceUrl;
    private String businessLicenceNo;

    /**
     * Arguments are kept as given; only the licence URL string is sent, not any image data.
     */
    public SubmitCompanyInfoReq(String name, String typeCode, String businessLicenceUrl, String businessLicenceNo) {
        this.name = name;
        this.typeCode = typeCode;
        this.businessLicenceUrl = businessLicenceUrl;
        this.businessLicenceNo = businessLicenceNo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Keys equal the field names, and null values go into the map as null.
        params.put("name", name);
        params.put("typeCode", typeCode);
        params.put("businessLicenceUrl", businessLicenceUrl);
        params.put("businessLicenceNo", businessLicenceNo);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/pdc/partner/submit";
    }
}
