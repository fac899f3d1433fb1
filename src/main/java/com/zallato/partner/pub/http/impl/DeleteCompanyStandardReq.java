/*
 * Deletes one company standard entry with an HTTP DELETE. The id is carried in the path, so
 * addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 说明：企标信息删除
 */
public class DeleteCompanyStandardReq extends BaseRequest<String> {
    /**
     * The trailing slash lets the id be appended directly: for id 42 the path ends in
     * deletePartnerStandardConfig/42.
     */
    private static final String PATH = "/api/m/snt/plan/qcc/deletePartnerStandardConfig/";

    private String id;

    public DeleteCompanyStandardReq(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return PATH + id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.DELETE;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public Object getTestData() {
        return "success";
    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
