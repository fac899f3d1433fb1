/*
 * Builds a GET request for a list of SkuReportInfo entries matching a product-name keyword placed
 * in the query string. getTestData can build a canned list of the same element type, and
 * addMyParams leaves the parameter map empty.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  获取汇报品牌信息
 */
public class GetSkuListForReports extends BaseRequest<ArrayList<SkuReportInfo>> {

    private String searchContent;

    public GetSkuListForReports(String searchContent) {
        this.searchContent=searchContent;
    }


    @Override
    public String getUrlPath() {
        return String.format("/api/m/snt/plan/qcc/queryInspectionReportStatus?productName=%s", searchContent);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        ArrayList<SkuReportInfo> skuInfo=new ArrayList<>();
        // Eleven entries, i from 0 to 10; name, bar code and guid each append i to a fixed prefix,
        // so entry 3 ends in 3 in all three fields.
        for (int i=0;i<11;i++){
            SkuReportInfo item=new SkuReportInfo();
            item.setProductName("测试产品"+i);
            item.setProductBarCode("324243242"+i);
            item.setProductGuid("232423423"+i);
            skuInfo.add(item);
        }

        return  skuInfo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

}
