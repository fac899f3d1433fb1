/*
 * Callback contract between ProductStandardPresenter and StandardConfirmActivity: the load and
 * submit results each carry a success flag, an error message and, where present, data, while
 * copyLink and showShareMenu are screen actions the activity performs.
 */
package com.zallato.partner.home.mine.product.standard;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.product.standard.entity.ProductStandardBean;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.home.mine.product.standard.entity.StandardSubmitBean;

public interface StandardConfirmView extends LoadView {
    /**
     * 返回产品标准信息
     */
    void onProductStandardLoaded(boolean success, String errorMsg, ProductStandardBean data);

    /**
     * 返回标准详情
     */
    void onStandardInfoLoaded(boolean success, String errorMsg, StandardInfo data);

    /**
     * 返回提交结果
     */
    void onSubmitResult(boolean success, String errorMsg);

    /**
     * 返回提交结果
     */
    void onStandardSubmitted(boolean success, String errorMsg, StandardSubmitBean data);

    /**
     * 复制标准链接
     */
    void copyLink();


    /**
     * 显示PDF分享弹框
     */
    void showShareMenu();
}
