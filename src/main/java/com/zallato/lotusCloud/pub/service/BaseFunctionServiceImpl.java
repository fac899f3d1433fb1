/*
 * ARouter-registered service that returns UiMessageHelper as the MessageView implementation class.
 * init is empty, so the service needs no setup before use.
 */
package com.zallato.lotusCloud.pub.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.api_common.service.BaseFunctionService;
import com.zallato.core.base.contract.MessageView;
import com.zallato.lotusCloud.pub.base.UiMessageHelper;

/**
 * The path is the key callers use to find this service through ARouter.
 */
@Route(path = "/lotus/BaseFunctionService", name = "廉政基础功能服务")
public class BaseFunctionServiceImpl implements BaseFunctionService{

    @Override
    public void init(Context context) {

    }

    @Override
    public Class<? extends MessageView> getFunctionClass() {
        return UiMessageHelper.class;
    }
}
