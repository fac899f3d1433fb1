/*
 * Builds a POST request that sets one record's status to 3 on the partner discount update
 * endpoint, sending its id and a comma-joined list of confirmation URLs. BaseRequest supplies the
 * rest of the request; this class only overrides the path, the method and the parameter map.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：确认优惠政策接口
 */
public class ConfirmRLReq extends BaseRequest<String> {

    /**
     * Server-side id of the record whose status is changed; sent as the id parameter.
     */
    private long id;
    private ArrayList<String> urlList;
    private boolean isRangeRL;

    public ConfirmRLReq(long id, ArrayList<String> urlList, boolean isRangeRL) {
        this.id = id;
        this.urlList = urlList;
        this.isRangeRL = isRangeRL;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/partnerDiscount/updateStatus";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("status", 3);
        params.put("id", id);

        // 多个地址以逗号拼接
        StringBuilder sb = new StringBuilder();
        // A null or empty list leaves the builder empty, so confirmPathUrl is still sent, as an
        // empty string. For [a, b, c] the loop yields a,b,c, because the comma is skipped after
        // the last item.
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                sb.append(urlList.get(i));
                if (i != urlList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        params.put("confirmPathUrl", sb.toString());
    }
}
