/*
 * Contract for the texts, icons and inflated views shown when a list is empty or failed to load;
 * TAG keys a registered replacement class, which IBaseActivity builds with an activity and a
 * RetryCallback.
 */
package com.zallato.core.base.contract;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * 占位视图，主要用于列表空状态、异常状态。
 * note：实现类需要保持重量级对象尽量少，如构造对象时的参数
 */

public interface PlaceholderView extends BaseView{
    String TAG = PlaceholderView.class.getCanonicalName();

    /**
     * 错误视图内容
     * @return
     */
    String getErrorText();

    /**
     * 错误视图图标
     * @return
     */
    @DrawableRes
    int getErrorIcon();

    /**
     * 空视图内容
     * @return
     */
    String getEmptyText();
    /**
     * 空视图图标
     * @return
     */
    @DrawableRes
    int getEmptyIcon();

    View getEmptyView();

    View getErrorView();

}
