/*
 * Posts a long URL to the short-url path and expects the answer as a String. The URL given to the
 * constructor is the only parameter, sent under longUrl.
 */
package com.zallato.partner.home.deliver.shipment.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class ShortUrlRequest extends BaseRequest<String> {
    private static final String PATH = "/api/ns/short/url";
    private String longUrl;

    public ShortUrlRequest(String longUrl) {
        this.longUrl = longUrl;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("longUrl", this.longUrl);

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        // POST carries longUrl in the parameter map, whereas the GET requests here build their
        // query strings inside getUrlPath.
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
