/*
 * Builds a GET request to a fixed path that sends no parameters and reads a list of ZZInfo. Test
 * mode is reported off, and getTestData builds six canned entries.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取证照列表--初次
 */
public class GetZZZZListReq extends BaseRequest<ArrayList<ZZInfo>> {

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }


    @Override
    public Object getTestData() {
        ArrayList<ZZInfo> zzInfos = new ArrayList<>();

        // Six entries, each with its status set to its index, so the statuses run from 0 to 5;
        // every other field is the same for all entries.
        for (int i=0;i<6;i++){
            ZZInfo info=new ZZInfo();
            info.setCity("南京");
            info.setProvince("江苏");
            info.setInspectionCompany("xxxx公司");
            info.setLicensesAccessories("234243aslfdkajlkfd");
            info.setLicensesName("XXXX证书");
            info.setStatus(i);
            // This call replaces the earlier setLicensesName value, so only this name remains on
            // each entry.
            info.setLicensesName("XXX认证体系");
            info.setOverdueTime("2019-09-10");

            zzInfos.add(info);
        }

        return zzInfos;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/queryFirstOne";
    }
}
