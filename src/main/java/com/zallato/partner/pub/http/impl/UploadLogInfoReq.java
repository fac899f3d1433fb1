/*
 * Builds a request that reports a log upload, sending the log dates and log URL given to the
 * constructor.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class UploadLogInfoReq extends BaseRequest<String> {

    private String logDates;

    private String logUrl;


    public UploadLogInfoReq(String logDates, String logUrl) {
        this.logDates = logDates;
        this.logUrl = logUrl;
    }


    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {
        // The logDates field is sent under the singular key logDate.
        mapParams.put("logDate", logDates);
        mapParams.put("logUrl", logUrl);
    }


    @Override
    public String getUrlPath() {
        return "/feeding/pos/usc/posMachineLog";
    }

}
