/*
 * Dialog base that adds a lazily created loading dialog, a toast helper and keyboard handling on
 * touch. showLoading makes one LoadingDialog per instance on its first call and reuses it
 * afterwards, and dismissLoading does nothing before then. showToast reuses the CustomToast held
 * on the BaseApplication instance, so toasts from every dialog share it, and uses a plain Toast
 * when no application instance exists.
 */
package com.zallato.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.core.base.BaseApplication;
import com.zallato.partner.pub.widget.CustomToast;

public class BaseDialog extends Dialog {
	private LoadingDialog loadingDialog;

	public BaseDialog(@NonNull Context context) {
		super(context);

		setupWindow();
	}

	public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);

		setupWindow();
	}

	protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

		setupWindow();
	}

	private void setupWindow() {
	}

	public void showLoading(String message) {
		if (loadingDialog == null) {
			// The 450 and 370 arguments go straight to LoadingDialog; later calls only change the
			// message and show it again.
			loadingDialog = new LoadingDialog(getContext(), 450, 370);
		}

		// A null or empty message gets the default loading text.
		if (TextUtils.isEmpty(message)) {
			message = "正在加载...";
		}

		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void show() {
		super.show();
	}

	public void showToast(String msg) {
		AppLogger.logInfoTagged("Toast", 3, "toast in dialog:" + msg);

		msg = CommonUtils.nullToEmpty(msg);

		BaseApplication application = BaseApplication.instance();
		if (application != null) {
			if (application.mToast == null) {
				application.mToast = new CustomToast(application);
			}
			// Ten characters or fewer get the short duration: a 10-character message shows short,
			// an 11-character one long.
			application.mToast.setDuration(msg.length() <= 10 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
			application.mToast.setMessage(msg);
			application.mToast.show();
		} else {
			Toast.makeText(getContext(), msg, msg.length() <= 10 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only on the initial press, the event, the focused view and the window go to
		// CommonUtils.hideKeyboardIfOutside; the event is still dispatched as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null) {
				CommonUtils.hideKeyboardIfOutside(ev, v, getWindow());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
