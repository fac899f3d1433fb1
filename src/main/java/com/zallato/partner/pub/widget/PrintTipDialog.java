/*
 * Bottom-anchored sheet that lets the user copy or share the link given to setShareInfo, with a
 * third option that only reports itself as unavailable. The constructor inflates the layout, wires
 * the three option views and a cancel button, anchors the window to the bottom and sets the
 * content. onCreate then stretches the window to full width. setShareInfo should be called before
 * the sheet is shown, since the click handlers read the share fields at click time and would
 * otherwise pass null.
 */
package com.zallato.partner.pub.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zallato.core.widget.BaseDialog;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.partner.R;
import com.zallato.partner.pub.util.ShareHelper;

public class PrintTipDialog extends BaseDialog {
    private View copyView;
    private View shareView;
    private View unsupportedView;
    private Button cancelButton;

    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    private int width;
    private int height;

    /**
     * Default action of the cancel button; setCancelListener replaces it entirely, so a
     * replacement must close the dialog itself if that is wanted.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PrintTipDialog.this.cancel();
        }
    };

    public PrintTipDialog(Context context) {
        super(context, R.style.custom_dialog);
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_print_tip, null);
        cancelButton = (Button) container.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);

        copyView = container.findViewById(R.id.tv_left);
        shareView = container.findViewById(R.id.tv_center);
        unsupportedView = container.findViewById(R.id.tv_right);

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet, then copies shareUrl to the system clipboard and shows a "link
                // copied" toast.
                dismiss();
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                showToast("链接已复制");
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the share payload from the three fields set by setShareInfo and hands it
                // to ShareHelper with the dialog's context, then closes the sheet.
                ShareContent content = new ShareContent();
                content.setTitle(shareTitle);
                content.setUrl(shareUrl);
                content.setDescription(shareContent);

                ShareHelper.share(getContext(), content);
                PrintTipDialog.this.dismiss();
            }
        });
        unsupportedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a "not supported yet, stay tuned" toast and closes.
                showToast("暂不支持，敬请期待~~");
                dismiss();
            }
        });

        // Touching outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setContentView(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // Size is applied when the dialog is first created for display, so the sheet spans the
        // screen width and is only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWin.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setShareInfo(String url, String title, String content) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
    }

    public void setCancelListener(View.OnClickListener listener) {
        if (null != cancelButton) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCancelTag(Object obj) {
        if (null != cancelButton) {
            cancelButton.setTag(obj);
        }
    }
}
