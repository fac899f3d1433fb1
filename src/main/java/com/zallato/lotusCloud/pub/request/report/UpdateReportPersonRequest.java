/*
 * Updates a reporter's email and phone for the report identified by a query code, using a POST
 * with three parameters. The class comment limits it to these two contact fields.
 */
package com.zallato.lotusCloud.pub.request.report;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 描述:更新举报人信息
 * <p/>
 * 注意：仅限于更新邮箱和手机号，其他信息请其他接口更新
 */
public class UpdateReportPersonRequest extends BaseLotusRequest<Void> {

    private String queryCode;
    private String reportPersonMail;
    private String reportPersonPhone;

    /**
     * The arguments are query code, email and phone, all strings. Their order is the only thing
     * that keeps the contact values from being mixed up.
     */
    public UpdateReportPersonRequest(String queryCode, String reportPersonMail, String reportPersonPhone) {
        this.queryCode = queryCode;
        this.reportPersonMail = reportPersonMail;
        this.reportPersonPhone = reportPersonPhone;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {
        // All three keys are put unconditionally, so a null email or phone still enters the map
        // under its key.
        myParams.put("queryCode", this.queryCode);
        myParams.put("reportPersonMail", this.reportPersonMail);
        myParams.put("reportPersonPhone", this.reportPersonPhone);
    }


    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/white/upDateReportPersonInfo";
    }


    @Override
    public boolean isTestMode() {
        return false;
    }


}
