/*
 * Describes a GET request to the badComment endpoint whose response is read as ProductAnalyzeData.
 * Both values travel only in the query string built by getUrlPath, and addMyParams adds no extra
 * parameters. String.format inserts the values as given, so a null appears in the URL as the text
 * "null".
 */
package com.zallato.partner.home.data.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 吐槽
 */
public class BadCommentRequest extends BaseRequest<ProductAnalyzeData> {

    private static final String URL_PATH = "/api/p/oldPartner/productData/badComment";
    private String dataType;
    private String productCode;

    public BadCommentRequest(String dataType, String productCode) {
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
