package com.zallato.api_common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用于提供主题
 */
public interface ThemeService extends IProvider {
    /**
     * 获取当前主题id
     */
    int getThemeId();
}
