/*
 * Builds a GET request for a single SkuReportInfo selected by a product guid in the query string.
 * It uses the same endpoint path as GetSkuListForReports but passes productGuid instead of
 * productName. Test mode is reported off, and getTestData offers one canned record.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取汇报品牌信息
 */
public class GetSkuReportInfoReq extends BaseRequest<SkuReportInfo> {

    private String productGuid;

    public GetSkuReportInfoReq(String productGuid) {
        this.productGuid=productGuid;
    }


    @Override
    public String getUrlPath() {
        return String.format("/api/m/snt/plan/qcc/queryInspectionReportStatus?productGuid=%s", productGuid);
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
        // One fixed record, shaped like the list variant's entries but without the index suffix.
        SkuReportInfo skuInfo=new SkuReportInfo();
        skuInfo.setProductName("测试产品");
        skuInfo.setProductBarCode("324243242");
        skuInfo.setProductGuid("232423423");
        return  skuInfo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

}
