package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.appointment.entity.VisitTimeRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 获取拜访场次
 */

public class VisitSessionRequest extends BaseLotusRequest<List<VisitTimeRst>> {
    /**
     * Fixed path with no parameters. The server returns the full list of visit sessions.
     */
    private static final String URL_PATH = "/api/m/lotus/visitSession";

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public String getUrlPath() {
        return URL_PATH;
    }
}
