/*
 * Shows a message briefly by building a new CustomToast on each call, setting its text and short
 * duration, then showing it.
 */
package com.zallato.core.util;

import android.content.Context;
import android.widget.Toast;

import com.zallato.partner.pub.widget.CustomToast;

/**
 * Short messages, in the app's toast look (CustomToast).
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        CustomToast toast = new CustomToast(context);
        toast.setMessage(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
