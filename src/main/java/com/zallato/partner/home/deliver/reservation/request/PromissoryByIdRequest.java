/*
 * Looks up PendingSubscribeItem entries by one id with a GET that puts the id in the last path
 * segment and sends no parameters. Its path begins with /api/p, while the sibling requests use
 * /api/m.
 */
package com.zallato.partner.home.deliver.reservation.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 功 能：查询期票
 */

public class PromissoryByIdRequest extends BaseRequest<List<PendingSubscribeItem>> {

    private String id;

    private final static String urlPath = "/api/p/snt/plan/PartnerPromissory/getPartnerPromissoryById";

    public PromissoryByIdRequest(String id) {
        this.id = id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For an id of 42, the path ends in getPartnerPromissoryById/42.
        return urlPath + "/" + id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> request) {
    }
}
