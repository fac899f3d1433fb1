/*
 * Lists a partner's company standards with a GET, filling the partner id into a path template with
 * String.format. getTestData supplies ten sample entries.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：获取企标列表
 */
public class GetCompanyStandardListReq extends BaseRequest<List<CompanyStandardInfo>> {
    /**
     * The template has one %s, which String.format replaces with partnerId: id 7 gives
     * ?partnerId=7, and a null id gives partnerId=null.
     */
    private String PATH = "/api/m/snt/plan/qcc/queryPartnerStandardConfig?partnerId=%s";

    private String partnerId;

    public GetCompanyStandardListReq(String partnerId) {
        this.partnerId = partnerId;
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return String.format(PATH, partnerId);
    }

    @Override
    public void addMyParams(HashMap params) {

    }

    @Override
    public Object getTestData() {
        List<CompanyStandardInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CompanyStandardInfo bean = new CompanyStandardInfo();
            // The sample dates are built by plain concatenation without zero padding, so the ten
            // entries end in -0 through -9.
            bean.setAuditDate("2019-1-" + i);
            bean.setProductName("标准名称" + i);
            bean.setProductBarCode("qwerttyugfss"+i);
            list.add(bean);
        }
        return list;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
