/*
 * Posts edited report fields to the upDateQueryCode path. The eight strings captured by the
 * constructor are copied one to one into the POST parameters, and the response is typed as
 * ReportDetailPoJo. It uses the same keys as UpdateReportOtherRequest, which differs only in its
 * white/upDateQueryCodeOther path.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class UpdateReportRequest extends BaseLotusRequest<ReportDetailPoJo>
{

    private String reportCategoryId;
    private String reportCategoryName;
    private String reportContent;
    private String reportDepartment;
    private String reportObject;
    private String reportTitle;
    private String reportDepartmentId;
    private String reportAttachment;

    /**
     * The parameter order is category id, category name, content, department, department id,
     * object, title, attachment. Any two of these string arguments can be swapped without a
     * compile error.
     */
    public UpdateReportRequest(String reportCategoryId, String reportCategoryName, String reportContent,  String reportDepartment, String reportDepartmentId,
                               String reportObject, String reportTitle, String reportAttachment)
    {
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
    public void addMyParams(HashMap<String, Object> myParams)
    {
        // The keys equal the field names, and each is put whether or not its value is null. This
        // method therefore always adds the same eight keys.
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
    public AbstractRequest.RequestMethod getRequestMethod()
    {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath()
    {
        return "/api/m/lotus/upDateQueryCode";
    }

    @Override
    public boolean isTestMode()
    {
        return false;
    }
}
