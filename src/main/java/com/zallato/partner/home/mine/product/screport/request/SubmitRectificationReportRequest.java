/*
 * Describes a POST request that submits a rectification report, with the response parsed as
 * CFFeedbackSubmitBean. It matches the receipt request except for the report endpoint and an int
 * order id.
 */
package com.zallato.partner.home.mine.product.screport.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 提交整改报告
 */
public class SubmitRectificationReportRequest extends BaseRequest<CFFeedbackSubmitBean> {

    private int orderId;
    private JSONArray details;
    public SubmitRectificationReportRequest(int orderId, JSONArray details){
        super();
        this.orderId = orderId;
        this.details = details;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The int orderId is autoboxed to an Integer in the map, whereas the receipt request
        // stores a String.
        params.put("orderId", orderId);
        params.put("details", details);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/partnerRectificationReport";
    }
}
