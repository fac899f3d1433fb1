/*
 * Builds a Dialog in the constructor whose content is a white vertical LinearLayout, stacked in
 * this order: optional title, optional description, a divider and a row for each data entry, and
 * an optional cancel row below an 8dp gap. Every row comes from row(), so all rows are centered
 * TextViews with 14dp of padding above and below. The style chooses the window's width and
 * gravity. Nothing appears until show() is called; setCancelable, show and dismiss all act on the
 * single dialog field.
 */
package com.zallato.partner.pub.widget.chooseview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.partner.pub.widget.chooseview.listener.ChooseItemListener;

import java.util.Arrays;
import java.util.List;

/**
 * A list of choices shown as a dialog: an optional title and description, one row per entry of
 * dataArray (entries also in markArray are shown in red), and a cancel row. ActionSheet style
 * sits at the bottom of the screen, Alert style in the middle. Tapping an entry closes the dialog
 * and tells the listener its index.
 */
public class ChooseAlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private final Dialog dialog;

    /**
     * TextUtils.isEmpty treats null and "" the same, so an empty title, description or cancel text
     * leaves out that row. A null dataArray gives no entry rows, and a null markArray marks no
     * entry.
     */
    public ChooseAlertView(String title, String describe, String cancel, String[] markArray,
                           String[] dataArray, Context context, Style style,
                           final ChooseItemListener listener) {
        dialog = new Dialog(context);
        // Android only accepts a window feature before content is set, so this call must stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<String> marks = markArray == null ? null : Arrays.asList(markArray);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            root.addView(row(context, title, Color.BLACK, 17));
        }
        if (!TextUtils.isEmpty(describe)) {
            root.addView(row(context, describe, Color.GRAY, 14));
        }
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length; i++) {
                // Each click listener captures its own final copy of i, so each row reports its
                // own position.
                final int index = i;
                // List.contains compares text, so marking follows the entry's text and not its
                // position. If two entries have the same marked text, both are shown in red.
                boolean marked = marks != null && marks.contains(dataArray[i]);
                TextView item = row(context, dataArray[i], marked ? Color.RED : 0xFF333333, 16);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the listener runs. The sender passed on is this
                        // wrapper, not the Dialog.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemChosen(ChooseAlertView.this, index);
                        }
                    }
                });
                // A divider goes before every entry, including the first, so the first entry is
                // also separated from the header rows above it.
                root.addView(divider(context));
                root.addView(item);
            }
        }
        if (!TextUtils.isEmpty(cancel)) {
            TextView cancelView = row(context, cancel, 0xFF666666, 16);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog and never calls the listener.
                    dialog.dismiss();
                }
            });
            View gap = new View(context);
            gap.setBackgroundColor(0xFFEEEEEE);
            root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
            root.addView(cancelView);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background means only the white root is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ActionSheet fills the width. Alert takes four fifths of the screen width in integer
            // math, so a 1080 px screen gives 864 px.
            window.setLayout(style == Style.ActionSheet ? ViewGroup.LayoutParams.MATCH_PARENT
                    : context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private static TextView row(Context context, String text, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(context, 14), 0, dp(context, 14));
        return tv;
    }

    private static View divider(Context context) {
        View v = new View(context);
        v.setBackgroundColor(0xFFE5E5E5);
        // This height is 1 raw pixel, not 1 dp.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return v;
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 14 dp is 38.5
        // + 0.5, giving 39, and 8 dp is 22 + 0.5, giving 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public ChooseAlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
