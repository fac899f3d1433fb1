/*
 * Parameterless GET request to a fixed partner-staff path, returning a list of PartnerStaffRst.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 查询所有合作机构联系人
 */

public class PartnerStaffListRequest extends BaseLotusRequest<List<PartnerStaffRst>> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/staff/list";
    }
}
