/*
 * Builds a GET request for the staff list, typed to return a list of CorpoContactRst, with a fixed
 * path and no parameters. isTestMode returns false, and getTestData supplies sample entries.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffListReq extends BaseRequest<List<CorpoContactRst>> {

    @Override
    public String getUrlPath() {
        return "/api/m/partner/staff/list";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        // The raw List is filled with CooperationRst.PartnerUser objects. The loop runs for i from
        // 0 to 3, making four entries, and appends a space and i to each text field, so i = 2
        // gives the phone "123456789 2".
        List list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CooperationRst.PartnerUser user = new CooperationRst.PartnerUser();
            user.setName("张三" + " " + i);
            user.setPosition("程序员" + " " + i);
            user.setPhone("123456789" + " " + i);
            list.add(user);
        }
        return list;
    }

    @Override
    public void addMyParams(HashMap mapParams) {

    }

}
