/*
 * Fetches the company standard recorded for a product with a GET that carries the product guid in
 * the query string. For test mode, getTestData parses a fixed JSON sample with Gson into the same
 * CompanyStandardInfo type that the real response uses. isTestMode returns false, so the sample is
 * not selected by this class.
 */
package com.zallato.partner.pub.http.impl;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.Random;

/**
 * 说明：获取企标信息
 */
public class GetCompanyStandardInfoReq extends BaseRequest<CompanyStandardInfo> {
    private String productGuid;

    public GetCompanyStandardInfoReq(String productGuid) {
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/queryPartnerQualityStandardByProductGuid?productGuid=" + productGuid;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {

        // The sample is written as JSON so that it goes through the same Gson field mapping as a
        // real response. Only auditStatus varies: Random.nextInt(3) yields 0, 1 or 2, so repeated
        // calls show different audit states.
        String s = "{\n" +
                "  \"id\": 1,\n" +
                "  \"partnerId\": 2299,\n" +
                "  \"partnerCode\": \"101\",\n" +
                "  \"partnerName\": \"测试伙伴08260011\",\n" +
                "  \"productGuid\": \"7B631AB6-3EB2-4B3C-832B-4B0FFCF83FAF\",\n" +
                "  \"productName\": \"测试\",\n" +
                "  \"qualityDepartmentCode\": \"1234\",\n" +
                "  \"qualityDepartment\": \"辣条\",\n" +
                "  \"qualityExperts\": \"张三\",\n" +
                "  \"standardAccessories\": \"https://www.baidu.com/img/bd_logo1.png?qua=high\",\n" +
                "  \"auditPerson\": \"b12345\",\n" +
                "  \"auditStatus\": " + new Random().nextInt(3) + ",\n" +
                "  \"auditReason\": \"\",\n" +
                "  \"auditDate\": \"2019-09-04 14:19:45\",\n" +
                "  \"creator\": \"李四\",\n" +
                "  \"isSynchronous\": 0\n" +
                "}";
        // Gson's fromJson throws JsonSyntaxException on malformed input, so any edit to the sample
        // must keep it valid JSON.
        Gson gson = new Gson();
        CompanyStandardInfo bean = gson.fromJson(s, CompanyStandardInfo.class);
        return bean;
    }
}
