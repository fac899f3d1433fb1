/*
 * Paged GET request for ExamRecordRst items; both paging values go into the URL and no body
 * parameters are sent.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.exam.entity.ExamRecordRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 获取考试列表
 * */
public class ExamListRequest extends BaseLotusRequest<List<ExamRecordRst>> {

    /**
     * Placeholder order is currentPage then pageSize, matching the constructor's argument order.
     */
    public static final String URL_TEMPLATE="/api/m/lotus/examList?currentPage=%s&pageSize=%s";

    private int currentPage; // 当前页数
    private int pageSize; // 每页条目数

    public ExamListRequest(int currentPage,int pageSize){
        this.currentPage=currentPage;
        this.pageSize=pageSize;
    }

    @Override
    public String getUrlPath() {
        // The integers are formatted with %s, so (1, 10) gives examList?currentPage=1&pageSize=10;
        // neither value is range-checked.
        return String.format(URL_TEMPLATE,currentPage,pageSize);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
