/*
 * Describes a GET that loads one standard by id and yields the StandardInfo consumed by
 * ProductStandardPresenter.loadStandardInfo.
 */
package com.zallato.partner.home.mine.product.standard.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class StandardInfoRequest extends BaseRequest<StandardInfo> {

    private long id;

    public StandardInfoRequest(long id) {
        this.id = id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // Example: id 7 gives queryPartnerStandardLibraryById?id=7.
        return "/api/m/snt/dubbo/sjy/quality/queryPartnerStandardLibraryById?id=" + id;
    }

    /**
     * params stays untouched, since the id is already in the query.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
    }
}
