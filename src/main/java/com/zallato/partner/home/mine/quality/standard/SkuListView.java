/*
 * Callback a SKU list screen implements to receive SkuListPresenter results; on failure the list
 * is null and message holds the error text.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.SkuInCooperation;

import java.util.ArrayList;

public interface SkuListView extends LoadView {
    /**
     * 有绑定关系的合作商品列表加载完成回调
     */
    public void onSkuListLoaded(boolean isSuccess, String message, ArrayList<SkuInCooperation> data);
}
