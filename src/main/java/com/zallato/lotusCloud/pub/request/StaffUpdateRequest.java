/*
 * POST request that updates a partner staff member with the same field set as StaffAddRequest,
 * except that an identity card value equal to the fixed asterisk string is handled like an empty
 * one.
 */
package com.zallato.lotusCloud.pub.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 更新合作机构联系人信息
 */
public class StaffUpdateRequest extends BaseLotusRequest<String> {

    // 联系人对象
    private CorpoContactRst contact;
    private String staffId;
    private String loginId;
    private String financeFlag;
    private String name;
    private String email;
    private String identityCard;

    /**
     * The argument order differs from the field order: loginId comes first, then name, then
     * staffId.
     */
    public StaffUpdateRequest(CorpoContactRst contactRst, String loginId, String name, String staffId, String financeFlag, String email, String identityCard) {
        this.contact = contactRst;
        this.loginId = loginId;
        this.name = name;
        this.staffId = staffId;
        this.financeFlag = financeFlag;
        this.email = email;
        this.identityCard = identityCard;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // These four are sent every time, null values included.
        params.put("loginId", loginId);
        params.put("financeFlag", financeFlag);
        params.put("name", name);
        params.put("email", email);

        // 身份证号为空或为掩码时不提交
        if (!TextUtils.isEmpty(identityCard) && !"*******************".equals(identityCard)) {
            params.put("tsignFlag", "1"); // 是否已实名认证
            params.put("identityCard", identityCard);
        } else {
            params.put("tsignFlag", "0"); // 是否已实名认证
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/update/staff";
    }
}
