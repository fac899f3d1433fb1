/*
 * Attaches application-letter images to a credit record. It sends a PUT carrying the record id and
 * all image URLs joined into one comma-separated string.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提交授信申请接口
 *
 */
public class SubmitCreditPicReq extends BaseRequest<String> {
    private ArrayList<String> urlList;
    /**
     * A primitive long, so the id is always sent and is never null.
     */
    private long id;

    public SubmitCreditPicReq(ArrayList<String> urlList, long id) {
        this.urlList = urlList;
        this.id = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("id", id);
        // Commas go only between items: [a, b, c] gives a,b,c, a single URL is sent alone, and a
        // null or empty list gives an empty string.
        StringBuilder sbStringBuilder = new StringBuilder();
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                sbStringBuilder.append(urlList.get(i));
                if (i < urlList.size() - 1) {
                    sbStringBuilder.append(",");
                }
            }
        }
        params.put("applicationLetterUrl", sbStringBuilder.toString());
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }

    /**
     * Returns false, which opts this request out of test mode; getTestData below supplies the
     * string tied to that mode.
     */
    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public Object getTestData() {
        return "success";
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/partnerHonestCreditDetail/uploadApplicationLetter";
    }
}
