/*
 * Describes a GET request for rectification orders whose response is parsed as CFFeedbackInfoBean.
 * The partner id and the optional product id are carried in the URL query string rather than in
 * the params map.
 */
package com.zallato.partner.home.mine.product.screport.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 查询整改单据
 */
public class RectificationQueryRequest extends BaseRequest<CFFeedbackInfoBean> {

    private String partnerId;
    private String productGuid;
    /**
     * Leaves productGuid null, so getUrlPath always takes the partner-only branch for objects
     * built this way.
     */
    public RectificationQueryRequest(String partnerId){
        super();
        this.partnerId = partnerId;
    }
    public RectificationQueryRequest(String partnerId, String productGuid){
        super();
        this.partnerId = partnerId;
        this.productGuid = productGuid;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Adds the productGuid pair only when it is non-null and non-empty; otherwise only
        // partnerId is sent.
        if(!TextUtils.isEmpty(productGuid)) {
            return "/api/m/snt/dubbo/sjy/quality/queryRectification?partnerId=" + partnerId + "&productGuid=" + productGuid;
        }else {
            return "/api/m/snt/dubbo/sjy/quality/queryRectification?partnerId=" + partnerId;
        }
    }
}
