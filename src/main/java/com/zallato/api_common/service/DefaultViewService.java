package com.zallato.api_common.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zallato.core.base.contract.PlaceholderView;

/**
 * 默认的占位视图提供服务接口
 */
public interface DefaultViewService extends IProvider {
    /**
     * 占位视图类
     */
    Class<? extends PlaceholderView> getDefaultViewClass();
}
