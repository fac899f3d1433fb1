/*
 * Builds a GET request for the history report list, filtered by a start time and a product GUID.
 * Through BaseRequest, the response is typed as a list of SubscribeItem.
 */
package com.zallato.partner.home.deliver.history.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 历史上报数据
 */
public class HistoryReportRequest extends BaseRequest<List<SubscribeItem>> {
    private static final String QUERY_PATH = "/api/m/snt/plan/PartnerPromissory/queryHistoryReport";
    private String startTime;
    private String productGuid;

    public HistoryReportRequest(String startTime, String productGuid) {
        this.startTime = startTime;
        this.productGuid = productGuid;
    }

    @Override
    public String getUrlPath() {
        // Both values go into the query string exactly as given. With startTime "a" and
        // productGuid "p1", the result ends in queryHistoryReport?startTime=a&productGuid=p1. A
        // null value prints as the text null.
        return String.format(QUERY_PATH + "?startTime=%s&productGuid=%s", startTime, productGuid);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds no extra parameters, because both filters already travel in the URL.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
