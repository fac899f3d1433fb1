/*
 * Edits an existing factory inspection report, identified by id, by sending a PUT with its
 * product, production date and attachments.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.DateUtil;

import java.util.HashMap;

/**
 * 编辑生产检测报告
 *
 */
public class UpdateCCJCReportReq extends BaseRequest<String> {
    /**
     * A primitive long, so the id is always present in the parameters and is never null.
     */
    private long id;
    private String productGuid;
    private String productName;
    /**
     * Held in day-only form; addMyParams converts it before it is sent.
     */
    private String productDate;
    private String reportAccessories;

    public UpdateCCJCReportReq(long id, String productGuid, String productName, String productDate, String reportAccessories) {
        this.id = id;
        this.productGuid = productGuid;
        this.productName = productName;
        this.productDate = productDate;
        this.reportAccessories = reportAccessories;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("id", id);
        params.put("productGuid", productGuid);
        params.put("productName", productName);
        // The day-only pattern is given as the source and the pattern with time of day as the
        // target, so the server receives a date-time string instead of a bare day.
        params.put("productDate", DateUtil.convertDateFormat(productDate,"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
        params.put("reportAccessories", reportAccessories);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/updateFactoryInspectionReport";
    }
}
