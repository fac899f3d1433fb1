/*
 * Fetches the staff list of partner companies by GET to a fixed path with no parameters. It also
 * overrides the test hooks: isTestMode returns false, and getTestData builds a list of four sample
 * users.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合作企业成员列表获取
 */
public class StaffListRequest extends BaseLotusRequest<List<CorpoContactRst>> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isTestMode()
    {
        return false;
    }

    @Override
    public Object getTestData()
    {
        List staffList = new ArrayList<>();

        // The loop runs for i from 0 to 3, building four users. Each user gets i appended to its
        // name, position and phone, so the last one has the phone 123456789 3.
        for (int i=0; i<4; i++)
        {
            CooperationRst.PartnerUser user = new CooperationRst.PartnerUser();
            user.setName("测试用户 " + i);
            user.setPosition("程序员 " + i);
            user.setPhone("123456789 " + i);
            staffList.add(user);
        }

        return staffList;
    }

    @Override
    public void addMyParams(HashMap myParams) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/staff/list";
    }
}
