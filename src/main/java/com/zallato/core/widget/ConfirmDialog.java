/*
 * Confirmation dialog built from a shared frame with a title, an OK and a cancel button, and an
 * optional layout inflated into its content area. A ViewHolder over the frame is kept as the
 * content area's tag and handed to the OnShowCallback after each show, so callers fill in texts
 * through it. Both buttons cancel the dialog until setOkClickListener or setCancelClickListener
 * replaces their listeners. The constructor's width is applied to the window in onCreate. A
 * payload of type T can be attached with setData and read with getData.
 */
package com.zallato.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.core.R;
import com.zallato.core.util.ImageLoader2;

public class ConfirmDialog<T> extends BaseDialog {
	private int contentLayoutId;

	private Button okButton;
	private Button cancelButton;
	private LinearLayout contentLayout;
	private TextView titleView;
	private OnShowCallback onShowListener;
	private int width;
	private int height;
	private T data;

	public ConfirmDialog(Context context) {
		this(context, 0, 0);
	}

	/**
	 * A width of 0 leaves the window wrapping its content (see onCreate).
	 */
	public ConfirmDialog(Context context, int width, int contentId) {
		super(context, R.style.custom_dialog);

		this.contentLayoutId = contentId;

		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup superContainer = (ViewGroup) inflater.inflate(R.layout.dialog_confirm_pub, null);

		cancelButton = (Button) superContainer.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(cancelClickListener);

		okButton = (Button) superContainer.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});

		titleView = (TextView) superContainer.findViewById(R.id.tv_title);
		contentLayout = (LinearLayout) superContainer.findViewById(R.id.fl_content);

		// contentId names a layout resource; zero adds no content view.
		View contentView = contentId == 0 ? null : inflater.inflate(contentId, null);
		// The holder wraps the whole frame, not only the content view, so findView also reaches
		// the title and the buttons; show() reads it back from this tag.
		contentLayout.setTag(new ViewHolder(superContainer));
		if (contentView != null) {
			contentLayout.addView(contentView);
		}

		ImageView topBg = (ImageView) superContainer.findViewById(R.id.iv_top_bg);
		ImageLoader2.loadBitmapRounded(context, R.drawable.bg_dialog_top, topBg,
				(int) context.getResources().getDimensionPixelSize(R.dimen.image_corner2));
		// Touches outside the dialog do not cancel it.
		setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		onWindowAttributesChanged(lp);
		setContentView(superContainer);
		// Only read in onCreate, which the dialog runs on its first show, so it is stored before
		// any show.
		this.width = width;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// height is not assigned anywhere in this class, so it stays 0 and the window height
		// always wraps its content, as does a width of 0.
		lp.width = this.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.width;
		lp.height = this.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.height;
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
	}

	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ConfirmDialog.this.cancel();
		}
	};

	public void setOnShowListener(OnShowCallback listener) {
		this.onShowListener = listener;
	}

	public void setData(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	@Override
	public void show() {
		super.show();

		// Runs after super.show(), so the window size from onCreate is already set when the
		// callback fills in views.
		if (onShowListener != null) {
			onShowListener.onShow((ViewHolder) contentLayout.getTag());
		}
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		if (cancelButton != null) {
			cancelButton.setOnClickListener(listener);
		}
	}

	public void setCancelTag(Object tag) {
		if (cancelButton != null) {
			cancelButton.setTag(tag);
		}
	}

	public void setOkClickListener(View.OnClickListener listener) {
		if (okButton != null) {
			// A null listener brings back the default that cancels the dialog, so OK never ends up
			// without a handler.
			if (listener == null) {
				listener = cancelClickListener;
			}
			okButton.setOnClickListener(listener);
		}
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setOkTag(int key, Object tag) {
		if (okButton != null) {
			okButton.setTag(key, tag);
		}
	}

	public void setButtonTexts(String left, String right) {
		okButton.setText(right);
		cancelButton.setText(left);
	}

	public void setButtonMode(int mode) {
		// mode is a View visibility constant applied to the cancel button; when that button is
		// GONE, OK takes the selector_dialog_whole_btn background, otherwise
		// selector_dialog_right_btn.
		cancelButton.setVisibility(mode);

		if (mode == View.GONE) {
			okButton.setBackgroundResource(R.drawable.selector_dialog_whole_btn);
		} else {
			okButton.setBackgroundResource(R.drawable.selector_dialog_right_btn);
		}
	}

	/**
	 * Caches views by id in a SparseArray so repeated lookups skip findViewById; an id that
	 * resolves to null is looked up again next time, since a null entry counts as not cached.
	 */
	public static class ViewHolder {
		private View rootView;
		private SparseArray<View> viewCache;

		public ViewHolder(View root) {
			rootView = root;
			viewCache = new SparseArray<>();

			// Tags the root view with this holder as well.
			rootView.setTag(this);
		}

		public <T extends View> T findView(int resId) {
			View view = viewCache.get(resId);
			if (view == null) {
				view = rootView.findViewById(resId);
				viewCache.put(resId, view);
			}

			// Unchecked cast: asking for the wrong view type fails with a ClassCastException where
			// the caller assigns the result.
			return (T) view;
		}

		/**
		 * Returns this so several text updates can be chained.
		 */
		public ViewHolder setTextOf(int resId, String text) {
			TextView tv = findView(resId);
			tv.setText(text);

			return this;
		}
	}

	public interface OnShowCallback {
		public void onShow(ViewHolder holder);
	}
}
