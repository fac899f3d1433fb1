/*
 * Fetches one fine as a PunishItem with a GET. The fine id is appended to the base path, so fineId
 * "42" gives /api/m/snt/plan/partnerFineApply/42.
 */
package com.zallato.partner.home.mine.punish.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class PunishDetailRequest extends BaseRequest<PunishItem> {
    private static final String DETAIL_PATH = "/api/m/snt/plan/partnerFineApply";

    private String fineId;

    public PunishDetailRequest(String fineId) {
        this.fineId = fineId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return DETAIL_PATH + "/" + fineId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params){
    }

}
