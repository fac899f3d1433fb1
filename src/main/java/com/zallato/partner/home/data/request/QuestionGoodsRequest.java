/*
 * Describes the GET request that ProblemAnalyzePresenter sends for the problem-item screen; its
 * response is read as ProductAnalyzeData. The period code and product code go only into the query
 * string, and addMyParams adds nothing else. The fragment sends "0" for its 30-day option and "1"
 * for its 90-day option.
 */
package com.zallato.partner.home.data.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 问题件分析
 */
public class QuestionGoodsRequest extends BaseRequest<ProductAnalyzeData> {

    private static final String URL_PATH = "/api/p/oldPartner/productData/questionGoods";
    private String dataType;
    private String productCode;

    public QuestionGoodsRequest(String dataType, String productCode) {
        this.dataType = dataType;
        this.productCode = productCode;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For dataType "1" and productCode "P1" this yields URL_PATH followed by
        // "?dataType=1&productCode=P1"; String.format inserts the values as given.
        return String.format("%s?dataType=%s&productCode=%s", URL_PATH, dataType, productCode);
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
