/*
 * Fetches one report's details by id with a GET, and getUrlPath builds the query string piece by
 * piece.
 */
package com.zallato.lotusCloud.pub.request.report;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class ReportDetailByIdRequest extends BaseLotusRequest<ReportDetailPoJo>
{

    private String id;

    public ReportDetailByIdRequest(String id)
    {
        this.id = id;
    }

    @Override
    public String getUrlPath()
    {
        // For example, id 5 builds ...?id=5& and returns /api/m/lotus/selectReportById?id=5. A
        // null or empty id returns /api/m/lotus/selectReportById.
        StringBuilder sBuilder = new StringBuilder("/api/m/lotus/selectReportById?");
        // The id pair is added only when the id is non-empty, and it is followed by &. The last
        // character is therefore either that & or the bare ?, which the final substring cuts off.
        if(!TextUtils.isEmpty(this.id)) {
            sBuilder.append("id=");
            sBuilder.append(this.id);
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
