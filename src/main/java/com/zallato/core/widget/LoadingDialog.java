/*
 * Builds a non-cancelable dialog in code: a vertical, centered LinearLayout holding an
 * indeterminate ProgressBar above a TextView, whose text setMessage changes.
 */
package com.zallato.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal progress dialog with a message under the spinner. The two-size constructor gives the
 * window's width and height in pixels.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        this(context, 0, 0);
    }

    public LoadingDialog(Context context, int width, int height) {
        super(context);
        // Neither a back press nor an outside touch closes it, so the owner must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16 dp of padding converted by density: at density 3 this is 48 px, truncated by the
        // cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        setContentView(content);
        // Both sizes must be positive; the one-argument constructor's 0, 0 keeps the theme's
        // default window size.
        if (width > 0 && height > 0 && getWindow() != null) {
            getWindow().setLayout(width, height);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
