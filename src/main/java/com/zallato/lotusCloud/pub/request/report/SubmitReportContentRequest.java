/*
 * Posts extra content text for an existing report, which is identified by its report id. The
 * result is typed as Void, and test mode is switched off.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class SubmitReportContentRequest extends BaseLotusRequest<Void>
{
    private String content;
    private String reportId;

    public SubmitReportContentRequest(String content, String reportId)
    {
        this.content = content;
        this.reportId = reportId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams)
    {
        // Both keys are put unconditionally, so a null content or report id still enters the map
        // under its key.
        myParams.put("content", this.content);
        myParams.put("reportId", this.reportId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod()
    {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath()
    {
        return "/api/m/lotus/white/submitContent";
    }

    @Override
    public boolean isTestMode()
    {
        return false;
    }

}
