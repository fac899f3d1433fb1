/*
 * Fetches the payment information for one product as a CFPaymentInfoBean with a GET to the
 * queryPartnerReceipt path. The GUID given to the constructor is both put into the params map and,
 * when non-empty, appended to the URL as a query string.
 */
package com.zallato.partner.home.mine.product.scpay.http.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.scpay.http.constant.SCPayKeys;
import com.zallato.partner.home.mine.product.scpay.http.entity.CFPaymentInfoBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 请求付款信息的request
 */
public class QueryPartnerReceiptRequest extends BaseRequest<CFPaymentInfoBean> {
    /**
     * 对应的产品id
     */
    private String productGuid;

    /**
     * 实例化方法
     * @param productGuid 对应的产品id
     */
    public QueryPartnerReceiptRequest(String productGuid) {
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // A null GUID is still put into the map under the productGuid key.
        params.put(SCPayKeys.productGuidKey, productGuid);
    }

    @Override
    public String getUrlPath() {
        // A null or empty GUID gives the bare path. "abc" gives the path followed by
        // ?productGuid=abc.
        if (!TextUtils.isEmpty(productGuid)) {
            return "/api/m/snt/dubbo/sjy/quality/queryPartnerReceipt?" + "productGuid=" + productGuid;
        }
        return "/api/m/snt/dubbo/sjy/quality/queryPartnerReceipt";
    }
}
