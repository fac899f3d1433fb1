/*
 * Parameterless GET request whose fixed path, including a fixed title query value, returns a
 * single NewsRst.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 查询合作机构首次线上培训详细内容
 */

public class FirstOnlineTrainRequest extends BaseLotusRequest<NewsRst> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        // The title is part of the path literal and cannot be changed per call.
        return "/api/m/lotus/firstOnlineTrain?title=伙伴线上培训";
    }
}
