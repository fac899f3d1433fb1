/*
 * Builds a toast with a custom layout, shown near the bottom of the screen, whose text is set
 * through setMessage.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallato.partner.R;

/**
 * 轻提示
 */
public class CustomToast extends Toast {

    /**
     * 提示信息控件
     */
    private TextView messageView;

    public CustomToast(Context context) {
        // Uses the application context for both the toast and its inflated view, so no activity
        // context is held.
        super(context.getApplicationContext());
        initView(context.getApplicationContext());
    }

    private void initView(Context context) {
        // Bottom gravity with a vertical offset of 200 pixels from the bottom edge.
        setGravity(Gravity.BOTTOM, 0, 200);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pub_toast, null);

        messageView = view.findViewById(R.id.tip);
        setView(view);
    }


    /**
     * 设置提示信息
     *
     * @param message String
     */
    public void setMessage(String message) {

        if (null != messageView) {
            messageView.setText(message);
        }
    }
}
