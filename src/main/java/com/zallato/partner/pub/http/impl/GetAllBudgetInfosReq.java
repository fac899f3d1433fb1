/*
 * Fetches the budget and consumption summary for a month with a GET, passing the month as the
 * startTime query value. getResultType tells the parser to build an AllBudgetConsumeInfo.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.order.entity.AllBudgetConsumeInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class GetAllBudgetInfosReq extends BaseRequest<AllBudgetConsumeInfo> {

    private String month;

    public GetAllBudgetInfosReq(String month) {
        this.month = month;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/PartnerPurchase/getBannerInfo?startTime=" + month;
    }

    /**
     * The result type is given explicitly as the class, and getTestData returns an empty instance
     * of the same type, so test and real results share one shape.
     */
    @Override
    public Type getResultType() {
        return AllBudgetConsumeInfo.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        return new AllBudgetConsumeInfo();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
