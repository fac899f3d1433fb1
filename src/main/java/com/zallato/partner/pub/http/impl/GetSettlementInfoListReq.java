/*
 * Fetches one page of SettlementInfo records with a GET call and picks one of two query strings by
 * the status text. The constructor takes status as a String, while the STATUS_ constants are ints.
 * Only the text "1", which matches STATUS_SHZ, picks the first form. Test data is an empty list
 * and isTestMode returns false.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.settlement.entity.SettlementInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetSettlementInfoListReq extends BaseRequest<ArrayList<SettlementInfo>> {

    public static final int STATUS_SHZ = 1;
    public static final int STATUS_SHSB = 5;
    public static final int STATUS_SHWC = 2;

    private String status;
    private String date;
    private int curPage;

    public GetSettlementInfoListReq (String date,String status,int cur){
        this.status = status;
        this.date = date;
        this.curPage = cur;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Status "1" sends settlementStatus=1 and the page, and leaves out the date. Any other
        // status, null included, sends statusStr, yearMonth and the page. For example, status "2"
        // with page 1 gives "?statusStr=2&yearMonth=<date>&currentPage=1".
        if ("1".equals(status))
            return "/api/m/snt/plan/partnerSettlement/queryPartnerSettlementAndDTO?settlementStatus="+status+"&currentPage="+curPage;
        return "/api/m/snt/plan/partnerSettlement/queryPartnerSettlementAndDTO?statusStr="+status+"&yearMonth="+date+"&currentPage="+curPage;
    }

    @Override
    public Object getTestData() {
        return new ArrayList<>();
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

}
