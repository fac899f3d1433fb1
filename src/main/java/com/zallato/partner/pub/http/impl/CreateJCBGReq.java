/*
 * Creates or updates a test report from a ReportEditForm. addMyParams maps the form's getters onto
 * the server's field names and converts both dates with DateUtil.convertToDateTime. isTestMode
 * returns false, so the empty test payload is not selected by this class.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.mine.quality.jcbg.ReportEditForm;
import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.DateUtil;

import java.util.HashMap;

/**
 * 说明：创建检测报告
 */
public class CreateJCBGReq extends BaseRequest<String> {

    /**
     * Every parameter is read from this form when addMyParams runs, so it must be non-null by
     * then.
     */
    private ReportEditForm reportInfo;

    public CreateJCBGReq(ReportEditForm reportInfo) {
        this.reportInfo = reportInfo;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/saveInspectionReport";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The server's key names differ from the getter names: the report type goes out as
        // reportName and the report id as id.
        params.put("reportName", reportInfo.getReportType());
        params.put("reportAccessories", reportInfo.getAttachments());
        params.put("inspectionTime", DateUtil.convertToDateTime(reportInfo.getCheckDate()));
        params.put("inspectionCompany", reportInfo.getCheckCompany());
        params.put("issuanceTime", DateUtil.convertToDateTime(reportInfo.getCreateDate()));
        params.put("productGuid", reportInfo.getProductGuid());
        params.put("productName", reportInfo.getProductName());
        params.put("id", reportInfo.getReportId());
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return "";
    }
}
