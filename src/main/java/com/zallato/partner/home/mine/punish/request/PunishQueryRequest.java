/*
 * Fetches the list of fines as PunishItem objects with a GET. An optional status filter is carried
 * in the query string.
 */
package com.zallato.partner.home.mine.punish.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class PunishQueryRequest extends BaseRequest<List<PunishItem>> {
    private static final String QUERY_PATH = "/api/m/snt/plan/partnerFineApply/query";

    private String status;

    public PunishQueryRequest(String status) {
        this.status = status;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // With a null status the query string is left off and all statuses are requested.
        // Otherwise status is appended unchanged, so "1" gives
        // /api/m/snt/plan/partnerFineApply/query?status=1.
        if (status == null) {
            return QUERY_PATH;
        }
        return QUERY_PATH + "?status=" + status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params){
    }

}
