/*
 * Describes a GET that fetches a partner's product standard as a ProductStandardBean, carrying
 * partnerId and an optional productGuid in the URL query.
 */
package com.zallato.partner.home.mine.product.standard.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.standard.entity.ProductStandardBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class ProductStandardRequest extends BaseRequest<ProductStandardBean> {

    private String partnerId;
    private String productGuid;

    public ProductStandardRequest(String partnerId, String productGuid) {
        this.partnerId = partnerId;
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // productGuid is optional and only sent when present
        if (!TextUtils.isEmpty(productGuid)) {
            // TextUtils.isEmpty treats null and empty alike, so loadProductStandard(partnerId),
            // which passes a null guid, always takes the else branch.
            return "/api/m/snt/dubbo/sjy/quality/getProductStandardInfo?partnerId=" + partnerId + "&productGuid="
                    + productGuid;
        } else {
            // Example: partnerId P1 with no guid gives getProductStandardInfo?partnerId=P1.
            return "/api/m/snt/dubbo/sjy/quality/getProductStandardInfo?partnerId=" + partnerId;
        }
    }

    /**
     * Nothing is put into params, because both values already travel in the URL.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
    }

}
