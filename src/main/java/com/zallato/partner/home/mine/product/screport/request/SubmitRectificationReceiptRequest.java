/*
 * Describes a POST request that submits a rectification receipt for one order, with the response
 * parsed as CFFeedbackSubmitBean. The order id, as a String, and the details JSONArray go into the
 * params map, and the URL path is fixed.
 */
package com.zallato.partner.home.mine.product.screport.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 整改回执-提交
 */
public class SubmitRectificationReceiptRequest extends BaseRequest<CFFeedbackSubmitBean> {

    private String orderId;
    private JSONArray details;
    public SubmitRectificationReceiptRequest(String orderId, JSONArray details){
        super();
        this.orderId = orderId;
        this.details = details;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Both values are put as given, null included, and the JSONArray is stored as an object
        // rather than as a string.
        params.put("orderId", orderId);
        params.put("details", details);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/partnerRectificationReceipt";
    }
}
