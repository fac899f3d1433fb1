/*
 * Built through Builder, which collects ShareItems and passes them to the private constructor. The
 * constructor inflates the sheet, adds one row per item in order, wires the taps and pins the
 * window to the bottom at full width. show displays the sheet; release dismisses it and drops the
 * Dialog, after which show does nothing.
 */
package com.zallato.core.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a row of share choices (icon over label) and a cancel button. Tapping a
 * choice closes the sheet and runs the choice's callback.
 */
public class ShareDialog {

    /**
     * Null after release; show and release both check it, so each does nothing once the sheet is
     * released.
     */
    private Dialog dialog;

    private ShareDialog(Activity activity, List<ShareItem> items) {
        dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.core_dialog_share, null);
        LinearLayout itemContainer = (LinearLayout) content.findViewById(R.id.ll_share_items);
        for (final ShareItem item : items) {
            // Inflated against the container without attaching, so the row gets the container's
            // layout params; addView below attaches it.
            View itemView = inflater.inflate(R.layout.core_item_share, itemContainer, false);
            ((ImageView) itemView.findViewById(R.id.iv_share_icon)).setImageResource(item.getIconResId());
            ((TextView) itemView.findViewById(R.id.tv_share_title)).setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A null callback is allowed; the tap then only closes the sheet.
                    if (item.getCallback() != null) {
                        item.getCallback().onItemSelected();
                    }
                }
            });
            itemContainer.addView(itemView);
        }
        content.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can return null, and the sheet then keeps the placement its style gives it.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Closes the sheet and lets go of the screen it was shown on.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Items are read only in build, which creates the row views. Items added after build do
         * not reach a sheet that is already built, and each build makes a new sheet.
         */
        private final List<ShareItem> items = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(ShareItem item) {
            items.add(item);
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(activity, items);
        }
    }
}
