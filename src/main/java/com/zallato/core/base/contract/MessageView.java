/*
 * Contract for user feedback: toasts, a loading indicator and a one- or two-button dialog, which
 * IBaseActivity forwards to an implementation.
 */
package com.zallato.core.base.contract;

import android.view.View;

/**
 * 感知用户行为的视图接口，如提示，对话框，加载框。
 * note：实现类需要保持重量级对象尽量少，如构造对象时的参数
 * 
 */

public interface MessageView extends BaseView {
    /**
     * Canonical interface name, the key IBaseActivity uses to look up a replacement implementation
     * class.
     */
    String TAG = MessageView.class.getCanonicalName();

    /**
     * 显示加载框
     * @param content 内容
     */
    void showLoading(String content);

    void detachView();

    /**
     * 显示Toast，尽量保持吐司的长度不要太长。
     * @param message 文字信息
     */
    void showToast(String message);

    void showDialog(String title, String content, View.OnClickListener ok, View.OnClickListener cancel,
                    String cancelText, String okText, boolean isTwoButton, int gravity);

    void dismissDialog();

}
