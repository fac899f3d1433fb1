/*
 * Sends edited report fields for a report handled by query code. The constructor stores eight
 * strings, and addMyParams copies each one into the POST parameters under a key equal to its field
 * name. The parameter set matches UpdateReportRequest field for field; the two differ only in
 * path, with this one under white. The response is typed as ReportDetailPoJo.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 描述:查询码举报 修改数据
 */
public class UpdateReportOtherRequest extends BaseLotusRequest<ReportDetailPoJo> {

    private String reportCategoryId;
    private String reportCategoryName;
    private String reportContent;
    private String reportDepartment;
    private String reportObject;
    private String reportTitle;
    private String reportDepartmentId;
    private String reportAttachment;

    /**
     * The argument order differs from the field order: the department id comes right after the
     * department, followed by object, title and attachment. All eight arguments are strings, so
     * swapping two of them compiles and sends the values under the wrong keys.
     */
    public UpdateReportOtherRequest(String reportCategoryId, String reportCategoryName, String reportContent,
                                    String reportDepartment, String reportDepartmentId,
                                    String reportObject, String reportTitle, String reportAttachment) {
        this.reportCategoryId = reportCategoryId;
        this.reportCategoryName = reportCategoryName;
        this.reportContent = reportContent;
        this.reportDepartment = reportDepartment;
        this.reportDepartmentId = reportDepartmentId;
        this.reportObject = reportObject;
        this.reportTitle = reportTitle;
        this.reportAttachment = reportAttachment;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {
        // Each field is put whether or not it is null, so this method always adds these eight
        // keys. The order of the put calls does not matter to a HashMap.
        myParams.put("reportCategoryId", this.reportCategoryId);
        myParams.put("reportCategoryName", this.reportCategoryName);
        myParams.put("reportContent", this.reportContent);
        myParams.put("reportDepartment", this.reportDepartment);
        myParams.put("reportDepartmentId", this.reportDepartmentId);
        myParams.put("reportObject", this.reportObject);
        myParams.put("reportTitle", this.reportTitle);
        myParams.put("reportAttachment", this.reportAttachment);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/white/upDateQueryCodeOther";
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

}
