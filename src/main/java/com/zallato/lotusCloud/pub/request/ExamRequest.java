/*
 * Fetches ExamRst data from one of three exam paths. The static factories choose the path and
 * store it, and getUrlPath just returns it, so this GET request sends no parameters.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.exam.entity.ExamRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 考试内容查询接口
 * */
public class ExamRequest extends BaseLotusRequest<ExamRst> {

    private static final String CONTENT_URL_TEMPLATE="/api/m/lotus/examinationContent?id=%s";
    private static final String ONLINE_URL="/api/m/lotus/examinationOnLine";
    private static final String OFFLINE_URL="/api/m/lotus/examinationOffLine";

    /**
     * Empty only until a factory overwrites it; every factory sets it before returning.
     */
    private String urlPath = "";

    public static ExamRequest forContent(String id){
        ExamRequest request = new ExamRequest();
        // The id is inserted verbatim, e.g. forContent("15") gives examinationContent?id=15.
        request.urlPath = String.format(CONTENT_URL_TEMPLATE, id);
        return request;
    }

    public static ExamRequest forOnline(){
        ExamRequest request = new ExamRequest();
        request.urlPath = ONLINE_URL;
        return request;
    }

    public static ExamRequest forOffline(){
        ExamRequest request = new ExamRequest();
        request.urlPath = OFFLINE_URL;
        return request;
    }

    /**
     * Private, so instances come only from the factories, which keeps urlPath set.
     */
    private ExamRequest(){}

    @Override
    public String getUrlPath() {
        return urlPath;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
