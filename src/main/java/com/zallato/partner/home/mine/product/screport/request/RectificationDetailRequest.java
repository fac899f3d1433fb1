/*
 * Describes a GET request for rectification details whose response is parsed as
 * CFFeedbackSecInfoBean. Every query value is carried in the URL path, so addMyParams adds
 * nothing. It builds the same endpoint path as RectificationQueryRequest and differs only in the
 * response type.
 */
package com.zallato.partner.home.mine.product.screport.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSecInfoBean;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 查询整改信息
 */
public class RectificationDetailRequest extends BaseRequest<CFFeedbackSecInfoBean> {

    private String partnerId;
    private String productGuid;
    public RectificationDetailRequest(String partnerId, String productGuid){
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
        // TextUtils.isEmpty treats null and "" alike, so a productGuid of "" gives
        // ...queryRectification?partnerId=P with no productGuid pair.
        if(!TextUtils.isEmpty(productGuid)) {
            return "/api/m/snt/dubbo/sjy/quality/queryRectification?partnerId=" + partnerId + "&productGuid=" + productGuid;
        }else {
            return "/api/m/snt/dubbo/sjy/quality/queryRectification?partnerId=" + partnerId;
        }
    }
}
