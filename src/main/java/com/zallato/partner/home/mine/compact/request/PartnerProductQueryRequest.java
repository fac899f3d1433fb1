/*
 * Builds a GET for DialogSkuItem records from the partner product query path, with a fixed mdcCode
 * and an optional product name filter in the query string.
 */
package com.zallato.partner.home.mine.compact.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.compact.entity.DialogSkuItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class PartnerProductQueryRequest extends BaseRequest<List<DialogSkuItem>> {

    private static final String url = "/api/m/snt/plan/orderContractMaster/queryPartnerProductByPage?mdcCode=partner_product";
    private String productName;

    public PartnerProductQueryRequest(String productName) {
        this.productName = productName;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {

        // The base URL has no placeholder, so an empty or null name formats to it unchanged, while
        // "bolt" appends &productName=bolt.
        return String.format(url + (TextUtils.isEmpty(productName) ? "" : "&productName=%s"), productName);
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
