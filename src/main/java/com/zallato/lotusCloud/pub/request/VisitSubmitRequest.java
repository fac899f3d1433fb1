/*
 * Abstract POST request to the visit submit path, flagged to send JSON parameters and read a
 * String result; it defines no parameters itself and leaves them to subclasses.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.lang.reflect.Type;

/**
 * 提交拜访记录
 */
public abstract class VisitSubmitRequest extends BaseLotusRequest<String> {

    public static final String SUBMIT_PATH="/api/m/lotus/visitSubmit";

    @Override
    public Type getResultType() {
        return String.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return SUBMIT_PATH;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }
}
