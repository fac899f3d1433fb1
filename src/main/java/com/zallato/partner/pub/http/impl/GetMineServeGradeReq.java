/*
 * Fetches the current user's service score with a parameterless GET request to myServicesScore.
 * The response is typed as MineServeGrade.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.MineServeGrade;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取自身服务等级
 */
public class GetMineServeGradeReq extends BaseRequest<MineServeGrade> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * Adds nothing. The fixed path alone identifies this query.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/board/myServicesScore";
    }
}
