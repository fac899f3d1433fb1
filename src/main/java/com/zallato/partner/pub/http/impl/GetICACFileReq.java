/*
 * Fetches lotus file information for one partner with a GET request. It appends the partner ID
 * given at construction to a fixed path prefix that already ends with the partnerId query key.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.file.entity.ICACFileRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取合作商文件信息
 */
public class GetICACFileReq extends BaseRequest<ICACFileRst> {

    /**
     * The prefix ends with "partnerId=", so getUrlPath only appends the ID. For example, an ID of
     * "p1" gives "...findLotusFile?partnerId=p1".
     */
    private String PATH = "/api/m/lotus/findLotusFile?partnerId=";

    private String mPartnerID;

    public GetICACFileReq(String partnerID){

        mPartnerID = partnerID;


    }

    @Override
    public String getUrlPath() {
        return PATH+mPartnerID;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
