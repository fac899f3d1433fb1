/*
 * Describes a GET that confirms receipt of a product standard for a partner and product, returning
 * a StandardSubmitBean.
 */
package com.zallato.partner.home.mine.product.standard.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.standard.entity.StandardSubmitBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class SubmitReceiptRequest extends BaseRequest<StandardSubmitBean> {

    private String partnerId;
    private String productGuid;

    public SubmitReceiptRequest(String partnerId, String productGuid) {
        this.partnerId = partnerId;
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Unlike ProductStandardRequest, this always appends productGuid; string concatenation
        // turns a null into the text null, so partnerId P1 with a null guid gives
        // ?partnerId=P1&productGuid=null.
        return "/api/m/snt/dubbo/sjy/quality/productStandardconfirmReceipt?partnerId=" + partnerId + "&productGuid=" + productGuid;
    }

    /**
     * No extra parameters are added, since both values are in the URL.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
    }
}
