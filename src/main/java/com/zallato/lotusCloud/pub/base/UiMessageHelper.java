/*
 * Implements the message-view contract for one activity through toasts, a lazily created loading
 * dialog and a lazily created tip dialog. Each show method returns silently when the activity is
 * null or destroyed. Each dialog is created once and then reconfigured on every call, so a later
 * showDialog replaces the earlier texts and listeners. detachView dismisses only the loading
 * dialog, while dismissDialog handles the tip dialog.
 */
package com.zallato.lotusCloud.pub.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.partner.pub.widget.CustomToast;
import com.zallato.core.widget.LoadingDialog;
import com.zallato.partner.pub.widget.TipDialog;

/**
 * UI消息的显示，加载对话框，提示对话框，吐司
 */
public class UiMessageHelper implements MessageView {

    /**
     * 全局的Activity
     */
    private IBaseActivity activity; //需要外部传入!!!!

    /**
     * 全局加载和全局提示
     */
    private LoadingDialog loadingDialog;
    private TipDialog tipDialog;


    public UiMessageHelper(IBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示Toast
     */
    @Override
    public void showToast(String msg) {
        // Logging happens before the activity check, so a message is logged even when no toast is
        // shown.
        AppLogger.logInfoTagged("Toast", 3, "toast:" + msg);
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // With a BaseApplication, one toast kept on the application is built once from the
        // application context and reused for all later messages. Messages longer than 10
        // characters use the long duration. For example, 11 characters gives long and 10 gives
        // short.
        if (activity.getApplication() instanceof BaseApplication) {
            BaseApplication mainApp = (BaseApplication) activity.getApplication();
            if (mainApp.mToast == null) {
                mainApp.mToast = new CustomToast(activity.getApplicationContext());
            }
            mainApp.mToast.setDuration(msg.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mainApp.mToast.setMessage(msg);
            mainApp.mToast.show();
        } else {
            Toast.makeText(activity.getApplicationContext(), msg, msg.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 显示全局的加载对话框
     */
    @Override
    public void showLoading(String msg) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // A null or empty message falls back to the default loading text.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中，请稍后..." : msg);
        loadingDialog.show();
    }


    /**
     * 隐藏加载对话框
     */
    @Override
    public void detachView() {
        // Only null is checked here, not destroyed, so dismissal is still attempted after the
        // activity is destroyed.
        if (activity == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 仅仅受理传入了Activity的情况
     */
    @Override
    public void showDialog(
            String title,
            String text,
            View.OnClickListener onOkListener,
            View.OnClickListener onCancelListener,
            String cancelText,
            String okText,
            boolean cancelable,
            int gravity) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (tipDialog == null) {
            // The dialog width is 85% of the screen width, converted to pixels once at creation.
            tipDialog = new TipDialog(activity, CommonUtils2.widthPercentToPx(activity.getApplicationContext(), 0.85f), 0);
        }
        tipDialog.setTitleText(TextUtils.isEmpty(title) ? "提示" : title);
        tipDialog.setTipText(text);
        tipDialog.setTipGravity(gravity);
        tipDialog.setOkListener(onOkListener);
        tipDialog.setCancelListener(onCancelListener);
        // The cancelable flag drives three things together: cancel button visibility, back-key
        // cancelling and cancelling on an outside touch.
        if (cancelable) {
            tipDialog.setCancelVisibility(View.VISIBLE);
        } else {
            tipDialog.setCancelVisibility(View.GONE);
        }
        // Button texts are set only when okText is non-empty. Otherwise the labels from an earlier
        // call or the dialog's defaults remain, even if cancelText was given.
        if (!TextUtils.isEmpty(okText)) {
            tipDialog.setButtonTexts(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, TextUtils.isEmpty(okText) ? "确定" : okText);
        }
        tipDialog.setCancelable(cancelable);
        tipDialog.setCanceledOnTouchOutside(cancelable);
        tipDialog.show();
    }


    /**
     * 隐藏提示框
     */
    @Override
    public void dismissDialog() {
        // Does nothing when the tip dialog was never created or is not showing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


}
