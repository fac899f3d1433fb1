/*
 * Fetches one report's details by its code with a GET, putting the code in the query string.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class ReportDetailByCodeRequest extends BaseLotusRequest<ReportDetailPoJo>
{

    private String code;

    public ReportDetailByCodeRequest(String code)
    {
        this.code = code;
    }

    @Override
    public String getUrlPath()
    {
        // The code abc gives /api/m/lotus/white/selectReportByCode?code=abc, and a null code
        // becomes the text null.
        return String.format("/api/m/lotus/white/selectReportByCode?code=%s", this.code);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod()
    {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams)
    {

    }

    /**
     * Test mode is off. getTestData returns null, so this request has no sample result.
     */
    @Override
    public boolean isTestMode()
    {
        return false;
    }

    @Override
    public Object getTestData()
    {
        return null;
    }
}
