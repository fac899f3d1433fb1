/*
 * Builds a GET that fetches one frame contract as a CompactItem, carrying the bill id in the URL
 * path rather than as a parameter.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.compact.frame.entity.CompactItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class FrameContractByIdRequest extends BaseRequest<CompactItem> {

    private static final String url = "/api/m/snt/plan/frameContractMaster/getFrameContractMasterById/";
    private String billId;

    public FrameContractByIdRequest(String billId) {
        this.billId = billId;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The base path already ends in a slash, so billId "42" yields
        // .../getFrameContractMasterById/42. A null id is concatenated as the text null.
        return url + billId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
