/*
 * Builds a GET request to a fixed path that sends no parameters and reads a list of
 * PartnerStaffRst.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 伙伴员工列表
 */
public class PartnerStaffReq extends BaseRequest<List<PartnerStaffRst>> {

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        // The path is fixed, and nothing about the caller is added to it here.
        return "/api/m/partner/staff/list";
    }
}
