/*
 * Builds a GET request for the partner honest-credit list, filtered by a start time, an end time
 * and a status string. The constructor fixes all three filter values, and getUrlPath writes them
 * directly into the query string. getTestData can build ten sample CreditInfo records, but
 * isTestMode returns false for this request.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  获取诚信列表
 */
public class GetCreditListReq extends BaseRequest<ArrayList<CreditInfo>> {

    /**
     * Sent as startTime. It is kept as the caller's string and is not parsed or checked here.
     */
    private String begin;

    private String end;

    /**
     * Sent unchanged as statusStr. The caller decides its format, for example one code or several
     * codes joined together.
     */
    private String statusStr;

    public GetCreditListReq(String begin,String end,String statusStr){
        this.begin = begin;
        this.end = end;
        this.statusStr = statusStr;
    }

    @Override
    public String getUrlPath() {
        // Values are concatenated as given, and Java string concatenation turns a null into the
        // text "null". For example, a null end produces "&endTime=null".
        return "/api/m/snt/plan/partnerHonestCredit/query?startTime=" + begin +
                "&endTime=" + end +
                "&statusStr=" + statusStr;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;

    }

    @Override
    public Object getTestData() {
        // Builds ten records with identical amounts and dates. Status follows i % 3, so items 0 to
        // 9 get 0,1,2,0,1,2,0,1,2,0.
        ArrayList<CreditInfo> list = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            CreditInfo creditInfo = new CreditInfo();
            creditInfo.setInvoiceAmount("12344");
            creditInfo.setMaximumApplicableAmount("24234");
            creditInfo.setSettlementAuditDate("2019-12-08 11:03:00");
            creditInfo.setPayableDate("2019-12-08 11:03:00");
            creditInfo.setStatus(i % 3);
            list.add(creditInfo);
        }
        return list;
    }

    /**
     * 状态常量
     */
    public static final int STATUS_INIT = 1; //初始化

    public static final int STATUS_NEED_UPLOAD = 2; //待上传

    public static final int STATUS_ALREADY_UPLOAD = 3; //已上传

    public static final int STATUS_WAIT_TO_PAY = 4;//待支付

    public static final int STATUS_FAIL = 5; //失败

    public static final int STATUS_ALREADY_PAY = 6; //已支付

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
