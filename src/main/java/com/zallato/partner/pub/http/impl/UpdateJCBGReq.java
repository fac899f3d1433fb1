/*
 * Updates an inspection report from a ReportEditForm, sent as a PUT. addMyParams maps the form's
 * getters to the server's key names and converts the two dates to date-time form.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.mine.quality.jcbg.ReportEditForm;
import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.DateUtil;

import java.util.HashMap;

/**
 * 修改检测报告
 *
 */
public class UpdateJCBGReq extends BaseRequest<String> {
    /**
     * Must be non-null, because addMyParams calls each of its getters.
     */
    private ReportEditForm reportInfo;

    public UpdateJCBGReq(ReportEditForm reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * The empty string is this request's test-mode payload, while isTestMode below returns false.
     */
    @Override
    public Object getTestData() {
        return "";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Names differ between the form and the server: the report type becomes reportName, the
        // check company becomes inspectionCompany, and the report id becomes id.
        params.put("reportName", reportInfo.getReportType());
        params.put("reportAccessories", reportInfo.getAttachments());
        // Both dates pass through DateUtil.convertToDateTime before sending: the check date goes
        // out as inspectionTime and the create date as issuanceTime, while the other fields are
        // sent unchanged.
        params.put("inspectionTime", DateUtil.convertToDateTime(reportInfo.getCheckDate()));
        params.put("inspectionCompany", reportInfo.getCheckCompany());
        params.put("issuanceTime", DateUtil.convertToDateTime(reportInfo.getCreateDate()));
        params.put("productGuid", reportInfo.getProductGuid());
        params.put("productName", reportInfo.getProductName());
        params.put("id", reportInfo.getReportId());
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/updateInspectionReport";
    }
}
