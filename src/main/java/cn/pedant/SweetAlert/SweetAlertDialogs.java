/*
 * Produces SweetAlertDialog instances of four kinds (progress, success, warning, error) through
 * one private build step. Each call first closes the dialog passed as previous if it is still
 * showing. It then creates the new dialog with its title and optional content and returns it
 * without showing it. The caller shows it and keeps it to pass as previous on the next call.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.text.TextUtils;

/**
 * Builds the app's SweetAlert dialogs. Each call dismisses the dialog passed in (the one the screen
 * showed before, may be null) and returns a new dialog of the wanted kind, not yet shown.
 */
public class SweetAlertDialogs {

    /**
     * A progress dialog with a title.
     */
    public static SweetAlertDialog progress(Context context, String title, SweetAlertDialog previous) {
        // Content is always null here, so build leaves the content line out and a progress dialog
        // carries only its title.
        return build(context, SweetAlertDialog.PROGRESS_TYPE, title, null, previous);
    }

    /**
     * A success dialog.
     */
    public static SweetAlertDialog success(Context context, String title, String content, SweetAlertDialog previous) {
        return build(context, SweetAlertDialog.SUCCESS_TYPE, title, content, previous);
    }

    /**
     * A warning dialog asking the user to confirm.
     */
    public static SweetAlertDialog warning(Context context, String title, String content, SweetAlertDialog previous) {
        return build(context, SweetAlertDialog.WARNING_TYPE, title, content, previous);
    }

    /**
     * An error dialog.
     */
    public static SweetAlertDialog error(Context context, String title, String content, SweetAlertDialog previous) {
        return build(context, SweetAlertDialog.ERROR_TYPE, title, content, previous);
    }

    private static SweetAlertDialog build(Context context, int type, String title, String content,
                                          SweetAlertDialog previous) {
        // A null previous is allowed, for the first dialog on a screen; a previous dialog that is
        // no longer showing is left alone.
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        // An empty content leaves the content line out.
        if (!TextUtils.isEmpty(content)) {
            dialog.setContentText(content);
        }
        return dialog;
    }
}
