/*
 * Fetches a page of reports with a GET. getUrlPath adds paging to the query string only when both
 * page values are positive; otherwise the request carries no paging at all.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

public class ReportListRequest extends BaseLotusRequest<List<ReportPoJo>>
{

    private int pageSize;
    private int currentPage;

    /**
     * The constructor takes currentPage first and pageSize second, while the fields are declared
     * in the opposite order.
     */
    public ReportListRequest(int currentPage, int pageSize)
    {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrlPath()
    {
        StringBuilder sBuilder = new StringBuilder("/api/m/lotus/selectReports?");
        // Both values must be above zero, and a zero or negative value in either drops both pairs.
        // For page 1 and size 20, the trailing & is trimmed to give
        // /api/m/lotus/selectReports?currentPage=1&pageSize=20. For page 0, the ? is trimmed,
        // giving /api/m/lotus/selectReports.
        if(this.currentPage > 0 && this.pageSize > 0) {
            sBuilder.append("currentPage=");
            sBuilder.append(this.currentPage);
            sBuilder.append("&");
            sBuilder.append("pageSize=");
            sBuilder.append(this.pageSize);
            sBuilder.append("&");
        }
        // 去掉末尾多余的 '?' 或 '&'
        return sBuilder.toString().substring(0, sBuilder.length() - 1);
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
