/*
 * Default feedback implementation that draws toasts, a loading dialog and a confirm dialog on an
 * IBaseActivity. The loading and confirm dialogs are created on first use and reused for the life
 * of this object, while the toast is kept on the BaseApplication so activities share one toast
 * object. Every show method returns silently when the activity is null or destroyed, and
 * detachView dismisses only the loading dialog.
 */
package com.zallato.core.base.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallato.core.R;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.pub.widget.CustomToast;
import com.zallato.core.widget.LoadingDialog;

/**
 * 用户行为及其交互
 */

public class MessageViewImpl implements MessageView {
    /**
     * Host used as the Context for dialogs and to reach the Application; assigned only in the
     * constructor.
     */
    private IBaseActivity activity;
    /**
     * Created lazily by showLoading and reused; detachView dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Single reused confirm dialog; each showDialog call re-applies its settings and content
     * before showing it.
     */
    private ConfirmDialog<String> dialog;

    public MessageViewImpl(IBaseActivity ctx) {
        this.activity = ctx;
    }

    /**
     * 直接调用show的
     * @param message 文字信息
     */
    @Override
    public void showToast(String message) {
        AppLogger.logInfoTagged("Toast", 3, "toast:" + message);
        // message must be non-null, because its length picks the toast duration below.
        if (activity == null || activity.isDestroyed())
            return;
        if (!(activity.getApplication() instanceof BaseApplication)) {
            // Without a BaseApplication there is no shared toast, so a plain Toast is used; ten
            // characters or fewer gives a short toast (a 4-character message is short), 11 or more
            // a long one.
            Toast.makeText(activity.getApplicationContext(), message,
                    message.length() <= 10 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG)
                    .show();
            return;
        }
        BaseApplication app = (BaseApplication) activity.getApplication();
        // One CustomToast per application, created lazily from the application context and then
        // reused across activities.
        if (app.mToast == null ){
            app.mToast = new CustomToast(activity.getApplicationContext());

        }
        app.mToast.setDuration(message.length() <= 10 ? Toast.LENGTH_SHORT :Toast.LENGTH_LONG);
        app.mToast.setMessage(message);
        app.mToast.show();
    }

    @Override
    public void showLoading(String msg) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // Null or empty text falls back to a default loading message.
        if (TextUtils.isEmpty(msg)) {
            msg = "加载中，请稍后...";
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void detachView() {
        if (activity == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @param title       标题
     * @param content     内容
     * @param ok          确定回调
     * @param cancel      取消回调
     * @param cancelText  取消文字
     * @param okText      确定文字
     * @param isTwoButton 是否需要显示两个按钮，如果为false，只显示确定按钮。
     * @param gravity     文字布局
     */
    @Override
    public void showDialog(String title, String content, View.OnClickListener ok, View.OnClickListener cancel,
                           String cancelText, String okText, boolean isTwoButton, int gravity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Built once, with the dialog_w dimension as its width and the shared tip layout.
        if (dialog == null) {
            dialog = new ConfirmDialog<>(activity,
                    activity.getResources().getDimensionPixelSize(R.dimen.dialog_w),
                    R.layout.dialog_tip_pub);
        }
        // The show callback reads the content stored by setData below, so setData has to run
        // before show; it also applies the requested gravity to the message text.
        dialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
            @Override
            public void onShow(ConfirmDialog.ViewHolder holder) {
                String msg = dialog.getData();
                holder.setTextOf(R.id.tv_tip_msg, msg);
                ((TextView) holder.findView(R.id.tv_tip_msg)).setGravity(gravity);
            }
        });
        // An empty title leaves whatever title the reused dialog already carries.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }
        if (isTwoButton) {
            dialog.setButtonMode(View.VISIBLE);
        } else {
            dialog.setButtonMode(View.GONE);
        }
        // A null cancel listener leaves any earlier one in place on the reused dialog.
        if (cancel != null) {
            dialog.setCancelClickListener(cancel);
        }
        cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        okText = TextUtils.isEmpty(okText) ? "确定" : okText;
        dialog.setButtonTexts(cancelText, okText);
        // Cancelability follows the button mode: a single-button dialog passes false.
        dialog.setCancelable(isTwoButton);
        dialog.setOkClickListener(ok);
        dialog.setData(content);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
