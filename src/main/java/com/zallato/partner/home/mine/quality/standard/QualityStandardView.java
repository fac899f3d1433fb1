/*
 * Receives save and update results from QualityStandardPresenter; data is null whenever isSuccess
 * is false.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.zallato.core.base.view.LoadView;

interface QualityStandardView extends LoadView {
    /**
     * 设置一些质量标准配置信息
     */
    public void onStandardSaved(boolean isSuccess, String data, String message);

    /**
     * 修改企业标准信息
     */
    public void onStandardUpdated(boolean isSuccess, String data, String message);
}
