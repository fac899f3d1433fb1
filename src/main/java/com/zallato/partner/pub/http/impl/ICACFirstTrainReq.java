/*
 * Builds a GET request to a fixed path that sends no parameters and reads a NewsRst.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 伙伴线上培训
 */
public class ICACFirstTrainReq extends BaseRequest<NewsRst> {


    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        // The title value is a fixed literal written straight into the path, with no encoding step
        // here.
        return "/api/m/lotus/firstOnlineTrain?title=伙伴线上培训";
    }
}
