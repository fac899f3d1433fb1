/*
 * Fetches the current user's budget records with a GET to the self-budget endpoint, always with
 * confirmFlag=0 in the query. The result is a list of NewBudgetInfoRsp groups.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.NewBudgetInfo;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 方法说明：获取个人预算信息
 */
public class GetBudgetInfoReq extends BaseRequest<ArrayList<NewBudgetInfoRsp>> {
    @Override
    public String getUrlPath() {
        return "/api/m/partner/budget/self?confirmFlag=0";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    /**
     * Builds the sample used in test mode, which isTestMode keeps off: one group holding ten
     * identical NewBudgetInfo rows. The rows are added after setList is called, so the group shows
     * them only if setList keeps the same list reference.
     */
    @Override
    public Object getTestData() {
        ArrayList<NewBudgetInfoRsp> result = new ArrayList<>();
        ArrayList<NewBudgetInfo> list = new ArrayList<>();
        NewBudgetInfoRsp bean = new NewBudgetInfoRsp();
        bean.setDateYm("2019-05");
        bean.setList(list);
        for (int i = 0; i < 10; i++) {
            NewBudgetInfo data = new NewBudgetInfo();
            data.setDateYm("2019-05");
            data.setPlanNum("20000");
            data.setId(12031023L);
            data.setProductName("测试产品");
            data.setProductBarCode("69123123213");

            list.add(data);

        }
        result.add(bean);
        return result;
    }
}
