/*
 * Posts a caller-built map to the partnerReceipt path and expects an Integer result. The
 * constructor keeps a reference to the map, and addMyParams copies every entry into the outgoing
 * params.
 */
package com.zallato.partner.home.mine.product.scpay.http.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 提交付款信息数据
 */
public class SubmitPartnerReceiptRequest extends BaseRequest<Integer> {
    /**
     * 请求参数
     */
    private HashMap<String, Object> params;

    /**
     * 实例化方法
     * @param params 对应的参数
     */
    public SubmitPartnerReceiptRequest(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // putAll overwrites any same-named keys already in params. A null map passed to the
        // constructor makes this call throw.
        params.putAll(this.params);
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/partnerReceipt";
    }
}
