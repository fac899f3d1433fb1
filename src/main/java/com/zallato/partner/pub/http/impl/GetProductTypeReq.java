/*
 * Describes a GET call with no parameters for the dictionary list at a fixed path, with the reply
 * typed as ProductTypeEntity. BaseRequest reads the path and method from the overrides, and
 * addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.ProductTypeEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetProductTypeReq extends BaseRequest<ProductTypeEntity> {

    @Override
    public String getUrlPath() {
        return "/api/m/main/data/dict/list";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
