/*
 * Callbacks a company-standard detail screen receives from CompanyStandardPresenter for loading,
 * updating and creating a standard. In each, data is null whenever isSuccess is false, and message
 * is the one the request callback supplied.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.CompanyStandardInfo;

public interface CompanyStandardView extends LoadView {
    /**
     * 企业标准信息加载完成回调
     */
    public void onStandardLoaded(boolean isSuccess, String message, CompanyStandardInfo data);

    /**
     * 企业标准信息更新完成回调
     */
    public void onStandardUpdated(boolean isSuccess, String data, String message);

    /**
     * 企业标准信息创建完成回调
     */
    public void onStandardCreated(boolean isSuccess, String data, String message);
}
