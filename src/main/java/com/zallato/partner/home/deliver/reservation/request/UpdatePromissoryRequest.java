/*
 * Sends a PUT that records report links for one promissory record, along with fixed status values
 * and an upload time. The constructor takes the id and two report URLs and fixes both status
 * fields. addMyParams writes these five values plus a timestamp taken at the moment it runs.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 功 能：修改期票状态
 */

public class UpdatePromissoryRequest extends BaseRequest<String> {
    private String id;
    private String productionReportUrl;
    private String leaveReportUrl;
    private String status;
    private String uploadReportStatus;

    private final static String urlPath = "/api/m/snt/plan/PartnerPromissory/updatePartnerPromissory";

    public UpdatePromissoryRequest(String id, String productionReportUrl, String leaveReportUrl) {
        this.id = id;
        this.productionReportUrl = productionReportUrl;
        this.leaveReportUrl = leaveReportUrl;
        // Both status codes are constants, so every instance sends the same pair whatever the
        // caller passes.
        this.status = "4";
        this.uploadReportStatus = "1";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return urlPath;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
        request.put("id", id);
        request.put("promissoryProductionReportUrl", productionReportUrl);
        request.put("promissoryLeaveReportUrl", leaveReportUrl);
        request.put("promissoryStatus", status);
        request.put("promissoryUploadReportStatus", uploadReportStatus);
        // A new formatter reads the device clock in its default time zone each time this runs. The
        // pattern uses a 24-hour clock, so a quarter past two in the afternoon is written as
        // 14:15:00.
        request.put("promissoryUploadDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime()));
    }
}
