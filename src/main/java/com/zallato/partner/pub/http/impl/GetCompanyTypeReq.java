/*
 * Defines a parameterless GET request for the partner types registration endpoint. It gives
 * BaseRequest the method, an empty parameter hook and a fixed path, and types the response as a
 * list of CompanyTypeEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.login.entity.CompanyTypeEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 *  获取公司形式
 */
public class GetCompanyTypeReq extends BaseRequest<List<CompanyTypeEntity>> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;

    }

    /**
     * Adds nothing, so this request contributes no parameters of its own beyond the fixed path.
     */
    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/register/partner/types";
    }
}
