/*
 * Common base for the chooser dialogs: it applies the date dialog theme unless a subclass passes
 * its own, and requires confirm, which CalendarChooser.init calls to report the selection without
 * showing the dialog.
 */
package com.calvitia.lib.snt_calendar_chooser;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the chooser dialogs: the shared dialog style, and confirm, which reports the current
 * selection to the listener.
 */
public abstract class BaseDateDialog extends Dialog {

    public BaseDateDialog(Context context) {
        this(context, R.style.DateDialogStyle);
    }

    public BaseDateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 提交当前选择
     */
    public abstract void confirm();
}
