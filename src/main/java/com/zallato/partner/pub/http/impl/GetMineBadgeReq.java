/*
 * Fetches the current user's board data with a parameterless GET request to getMyBoard. The
 * response is typed as MineBadgeEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.MineBadgeEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取标签
 */
public class GetMineBadgeReq extends BaseRequest<MineBadgeEntity> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds nothing. The request is defined entirely by its fixed path.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/board/getMyBoard";
    }
}
