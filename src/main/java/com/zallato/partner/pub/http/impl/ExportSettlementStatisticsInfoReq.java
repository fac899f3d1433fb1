/*
 * Asks the server to mail a settlement statistics export for a month and a time range. Every value
 * travels in the query string of a GET, so addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：导出结算账单统计信息请求
 */
public class ExportSettlementStatisticsInfoReq extends BaseRequest<String> {

    private String date;
    private String receiveEmail;
    private String startTime;
    private String endTime;

    public ExportSettlementStatisticsInfoReq(String date, String receiveEmail, String aStartTime, String aEndTime) {
        this.date = date;
        this.receiveEmail = receiveEmail;
        startTime = aStartTime;
        endTime = aEndTime;
    }

    @Override
    public String getUrlPath() {
        // The query keys differ from the field names: date goes out as monthYm and receiveEmail as
        // mailTo. Each value is appended in its string form, so a null field becomes the text
        // null.
        return "/api/m/snt/plan/partnerSettlement/statistics/mailExport?" +
                "monthYm=" + date +
                "&mailTo=" + receiveEmail +
                "&startTime=" + startTime +
                "&endTime=" + endTime;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return "success";
    }
}
