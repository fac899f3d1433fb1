/*
 * Shows a report's query code in a centred dialog that back and outside taps cannot close. The
 * content view is inflated and set in the constructor, and the size is applied in onCreate, where
 * the window attributes are set. The caller can replace the OK action and can read the root view
 * to save it as a picture.
 */
package com.zallato.lotusCloud.pub.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zallato.core.widget.BaseDialog;
import com.zallato.lotusCloud.R;

/**
 * Shows the query code of a submitted report, which the reporter needs to look the report up
 * later. getRoot() is the dialog's content, so the caller can save it as a picture.
 */
public class ResearchCodeDialog extends BaseDialog {
    /**
     * Inflated content. It exists as soon as the constructor returns, so getRoot works even before
     * the dialog is shown.
     */
    private View root;
    private Button okButton;
    /**
     * Size in pixels for the window, applied in onCreate.
     */
    private int width;
    private int height;

    /**
     * A width or height of 0 means WRAP_CONTENT.
     */
    public ResearchCodeDialog(Context context, int width, int height, String queryCode) {
        super(context, R.style.custom_dialog);
        // Inflating with a null parent ignores the root's own layout size, so the window size set
        // in onCreate decides how big the dialog is.
        root = LayoutInflater.from(context).inflate(R.layout.lotus_dialog_research_code, null);
        TextView codeView = (TextView) root.findViewById(R.id.tv_query_code);
        codeView.setText(queryCode);
        okButton = (Button) root.findViewById(R.id.ok_btn);
        // Until setOkListener is called, OK just closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back and outside taps cannot close the dialog, so the OK button is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(root);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // Example: width 600 and height 0 give a window 600 px wide whose height wraps its
        // content.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.gravity = Gravity.CENTER;
        dialogWin.setAttributes(lp);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Replaces the default action, so the given listener must call dismiss itself or the dialog
     * stays open.
     */
    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }
}
