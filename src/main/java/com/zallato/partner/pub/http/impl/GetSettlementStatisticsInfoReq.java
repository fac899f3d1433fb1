/*
 * Fetches settlement statistics as a SettlementStatisticsInfoRsp with a GET call, sending the date
 * string as monthYm. getTestData builds a response that holds three SettlementStatisticsInfo
 * blocks, and isTestMode returns false. The SettlementStatisticsInfo import is used only by the
 * test data.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.SettlementStatisticsInfo;
import com.zallato.partner.home.mine.settlement.entity.SettlementStatisticsInfoRsp;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetSettlementStatisticsInfoReq extends BaseRequest<SettlementStatisticsInfoRsp> {

    private String date;

    public GetSettlementStatisticsInfoReq(String date){
        this.date = date;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerSettlement/querySettlementStatistics?monthYm="+date;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        // The three blocks fill the unsettled, settling and settled slots in that order, with
        // amounts as strings. Their values are 23.01 over 13 orders, 1233.01 over 123 orders, and
        // 231.01 over 213 orders.
        SettlementStatisticsInfoRsp rsp = new SettlementStatisticsInfoRsp();
        SettlementStatisticsInfo info1 = new SettlementStatisticsInfo();
        SettlementStatisticsInfo info2 = new SettlementStatisticsInfo();
        SettlementStatisticsInfo info3 = new SettlementStatisticsInfo();

        info1.setTotalAmount("23.01");
        info1.setOrderCount(13);

        info2.setTotalAmount("1233.01");
        info2.setOrderCount(123);

        info3.setTotalAmount("231.01");
        info3.setOrderCount(213);

        rsp.setUnSettlement(info1);
        rsp.setSettlementing(info2);
        rsp.setSettlemented(info3);

        return rsp;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
