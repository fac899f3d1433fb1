/*
 * Adapts the app's confirmation dialog to a title-first argument order: both show overloads swap
 * title and message when they forward, and the optional flag sets a bold title.
 */
package com.zallato.core.util;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Confirmation dialog of the library screens; the same dialog as the app's
 * (com.zallato.partner.pub.util.DialogUtil.showConfirmDialog), taking the title before the
 * message.
 */
public class DialogUtil {

    /**
     * An empty sub-interface, so callers can pass the app dialog's ConfirmCallback under this
     * class's own type name.
     */
    public interface DialogCallback extends com.zallato.partner.pub.util.DialogUtil.ConfirmCallback {
    }

    public static void show(WeakReference<Context> ctx, String title, String message, int dialogTag,
                            DialogCallback callback) {
        // The message goes before the title here, the reverse of this method's own parameters.
        com.zallato.partner.pub.util.DialogUtil.showConfirmDialog(ctx, message, title, dialogTag, callback);
    }

    /**
     * @param titleBold true: the title in bold
     */
    public static void show(WeakReference<Context> ctx, String title, String message, int dialogTag,
                            DialogCallback callback, boolean titleBold) {
        com.zallato.partner.pub.util.DialogUtil.showConfirmDialog(ctx, message, title, dialogTag, callback, titleBold);
    }
}
