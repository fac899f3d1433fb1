/*
 * Submits credit application amounts in one PUT. Each CreditInfo becomes a JSON object holding id
 * and applyAmount, and the whole JSONArray is sent under partnerHonestCreditDTOList.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：授信申请
 */
public class CreditApplyReq extends BaseRequest<String> {


    /**
     * The loop in addMyParams iterates this list directly, so it must be non-null; an empty list
     * sends an empty array.
     */
    private ArrayList<CreditInfo> creditInfos;

    public CreditApplyReq(ArrayList<CreditInfo> creditInfos) {
        this.creditInfos = creditInfos;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerHonestCredit/batchUpdateApplyInfo";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        JSONArray jsonArray = new JSONArray();
        for (CreditInfo info : creditInfos) {
            // A JSONException prints its stack trace and drops only that entry, so the array can
            // hold fewer objects than the list. For three infos where the second fails, two
            // objects are sent.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", info.getId());
                jsonObject.put("applyAmount", info.getApplyAmount());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        params.put("partnerHonestCreditDTOList", jsonArray);

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return "success";
    }

}
