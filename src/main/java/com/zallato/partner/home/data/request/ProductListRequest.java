/*
 * Describes a GET request to the demand plan productList endpoint whose response is read as a list
 * of ProductChartItem. The date and page values travel only in the query string, and addMyParams
 * adds nothing else. Both are passed as strings and inserted as given, so a null appears in the
 * URL as "null".
 */
package com.zallato.partner.home.data.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.data.entity.ProductChartItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class ProductListRequest extends BaseRequest<List<ProductChartItem>> {

    private static final String URL_PATH = "/api/m/demand/plan/productList";
    private String dateYmd;
    private String page;

    public ProductListRequest(String dateYmd, String page) {
        this.dateYmd = dateYmd;
        this.page = page;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // For page "2" the path ends in "&page=2", after the dateYmd value exactly as it was
        // passed in.
        return String.format("%s?dateYmd=%s&page=%s", URL_PATH, dateYmd, page);
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
