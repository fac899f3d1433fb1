/*
 * POST request that adds a partner staff member. Login id, finance flag, name and email are always
 * sent, and an identity card number, when given, is sent with a tsignFlag of "1".
 */
package com.zallato.lotusCloud.pub.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 添加合作机构联系人
 */
public class StaffAddRequest extends BaseLotusRequest<String> {

    private String loginId;
    private String financeFlag;
    private String name;
    private String email;
    private String identityCard;

    public StaffAddRequest(String name, String loginId, String financeFlag, String email, String identityCard) {
        this.name = name;
        this.loginId = loginId;
        this.financeFlag = financeFlag;
        this.email = email;
        this.identityCard = identityCard;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

            // These four go in unconditionally, null values included.
            params.put("loginId", loginId);
            params.put("financeFlag", financeFlag);
            params.put("name", name);
            params.put("email", email);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves identityCard out and
        // sends tsignFlag "0"; a value such as "abc" sends tsignFlag "1" plus identityCard.
        if (!TextUtils.isEmpty(identityCard)) {
            params.put("tsignFlag", "1");
            params.put("identityCard", identityCard);
        } else {
            params.put("tsignFlag", "0");
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/add/staff";
    }
}
