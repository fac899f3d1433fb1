package com.zallato.api_common.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zallato.core.base.contract.MessageView;

/**
 * 基础功能提供服务接口
 */
public interface BaseFunctionService extends IProvider {
    /**
     * 功能类
     */
    Class<? extends MessageView> getFunctionClass();
}
