/*
 * Fetches a partner's lotus file record with a GET. The partner id is built into the path's query
 * string, so addMyParams adds nothing.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.file.entity.ICACFileRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

public class FindLotusFileRequest extends BaseLotusRequest<ICACFileRst> {

    /**
     * The prefix ends with partnerId=, so getUrlPath appends the id directly: an id of 42 gives
     * /api/m/lotus/findLotusFile?partnerId=42.
     */
    private String urlPrefix = "/api/m/lotus/findLotusFile?partnerId=";
    private String partnerId;

    public FindLotusFileRequest(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String getUrlPath() {
        return urlPrefix + partnerId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }
}
