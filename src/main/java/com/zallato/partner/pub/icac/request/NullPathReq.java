/*
 * Declares a raw-typed request with no result type argument, a null URL path and no parameters.
 */
package com.zallato.partner.pub.icac.request;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class NullPathReq extends BaseRequest {
    @Override
    public String getUrlPath() {
        return null;
    }

    @Override
    public void addMyParams(HashMap mapParams) {

    }
}
