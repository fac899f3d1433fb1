/*
 * Builds one plain-text ACTION_SEND intent from a ShareContent, then either wraps it in the system
 * chooser or pins it to a single app package. When no activity can take it, a short toast is shown
 * instead of a crash.
 */
package com.zallato.partner.pub.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallato.core.util.ToastUtil;
import com.zallato.core.widget.share.ShareContent;

/**
 * Shares a link with the apps of the device (the system share sheet), as a text made of the
 * title, the description and the URL.
 */
public class ShareHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Lets the user pick the app to share with.
     */
    public static void share(Context context, ShareContent content) {
        // NEW_TASK lets a non-activity context, such as the application, start the chooser.
        Intent chooser = Intent.createChooser(buildIntent(content), "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "没有可用的分享应用");
        }
    }

    /**
     * Shares with WeChat.
     */
    public static void shareToWechat(Context context, ShareContent content) {
        Intent intent = buildIntent(content);
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is not installed, and the catch turns that into
        // a toast.
        intent.setPackage(WECHAT_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "未安装微信");
        }
    }

    private static Intent buildIntent(ShareContent content) {
        StringBuilder text = new StringBuilder();
        // Empty or null parts are skipped. Title "T", no description and url "U" give "T\nU"; no
        // newline follows the url.
        if (!TextUtils.isEmpty(content.getTitle())) {
            text.append(content.getTitle()).append('\n');
        }
        if (!TextUtils.isEmpty(content.getDescription())) {
            text.append(content.getDescription()).append('\n');
        }
        if (!TextUtils.isEmpty(content.getUrl())) {
            text.append(content.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject carries the title as is, even when it is null or empty.
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }
}
