/*
 * ARouter-registered service that returns EmptyViewProvider as the PlaceholderView class for
 * default views. init is empty, so it needs no setup.
 */
package com.zallato.lotusCloud.pub.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.api_common.service.DefaultViewService;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.lotusCloud.pub.base.EmptyViewProvider;

/**
 * The path is the key callers use to find this service through ARouter.
 */
@Route(path = "/lotus/DefaultViewService", name = "廉政默认视图服务")
public class DefaultViewServiceImpl implements DefaultViewService {
    @Override
    public Class<? extends PlaceholderView> getDefaultViewClass() {
        return EmptyViewProvider.class;
    }

    @Override
    public void init(Context context) {

    }
}
