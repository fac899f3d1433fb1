/*
 * Describes a GET request to the regionDistribution endpoint whose response is read as
 * ProductAnalyzeData. It has the same query shape as the other product data requests, a period
 * code and a product code. addMyParams adds nothing, so the URL built by getUrlPath carries every
 * parameter, and a null value appears there as "null".
 */
package com.zallato.partner.home.data.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 地市分布占比
 */
public class RegionDistributionRequest extends BaseRequest<ProductAnalyzeData> {

    private static final String URL_PATH = "/api/p/oldPartner/productData/regionDistribution";
    private String dataType;
    private String productCode;

    public RegionDistributionRequest(String dataType, String productCode) {
        this.dataType = dataType;
        this.productCode = productCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For dataType "0" and productCode "P1" this yields URL_PATH followed by
        // "?dataType=0&productCode=P1".
        return String.format("%s?dataType=%s&productCode=%s", URL_PATH, dataType, productCode);
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
