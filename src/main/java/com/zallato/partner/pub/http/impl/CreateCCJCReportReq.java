/*
 * Saves an inspection report for one product by sending its guid, name, date and attachment string
 * to the report-save endpoint. The HTTP method is not overridden here, so it comes from
 * BaseRequest.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：保存抽查检查报告
 */
public class CreateCCJCReportReq extends BaseRequest<String> {

    private String productGuid;
    private String productName;
    private String productDate;
    /**
     * Attachment references held as one string and sent unchanged.
     */
    private String reportAccessories;

    public CreateCCJCReportReq(String productGuid, String productName, String productDate, String reportAccessories) {
        this.productGuid = productGuid;
        this.productName = productName;
        this.productDate = productDate;
        this.reportAccessories = reportAccessories;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/saveFactoryInspectionReport";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("productGuid", productGuid);
        params.put("productName", productName);
        // Only the date is converted: DateUtil reformats it from the yyyy-MM-dd pattern to the
        // yyyy-MM-dd HH:mm:ss pattern before it is put into the map.
        params.put("productDate", DateUtil.convertDateFormat(productDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        params.put("reportAccessories", reportAccessories);
    }
}
