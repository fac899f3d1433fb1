/*
 * Updates a partner staff member with a POST. The partner id is read from the contact bean being
 * edited, and the other values come from the constructor arguments.
 */
package com.zallato.partner.pub.http.impl;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class EditMemberReq extends BaseRequest<String> {
    /**
     * Only this bean's partner id is read, so it must be non-null when addMyParams runs.
     */
    private CorpoContactRst editBean;
    private String loginId;
    private String contactName;
    private String contactPhone;
    private String contactPost;
    private String contactMail;
    private String idCardNo;

    public EditMemberReq(CorpoContactRst aEditBean, String aLoginId, String aContactName, String aContactPhone,
                         String aContactPost, String aContactMail, String aIDCardNo) {
        editBean = aEditBean;
        loginId = aLoginId;
        contactName = aContactName;
        contactPhone = aContactPhone;
        contactPost = aContactPost;
        contactMail = aContactMail;
        idCardNo = aIDCardNo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("partnerId", editBean.getPartnerId());
        params.put("loginId", loginId);
        // The contact post argument is sent under the key financeFlag, not under a key named after
        // the post.
        params.put("financeFlag", contactPost);
        params.put("name", contactName);
        params.put("email", contactMail);

        // TextUtils.isEmpty is true for null or zero length. With an ID card number, tsignFlag 1
        // and identityCard are both added; without one, both keys are left out entirely rather
        // than sent as 0 or empty.
        if (!TextUtils.isEmpty(idCardNo)) {
            params.put("tsignFlag", 1);
            params.put("identityCard", idCardNo);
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
