/*
 * Centered two-button message dialog with a title and tip text. The constructor inflates the
 * layout, makes both buttons cancel the dialog by default, turns off closing by touching outside
 * and stores the requested size. onCreate applies that size when the dialog is created for
 * display. The setters swap button actions, tags, texts and visibility, and the text and listener
 * setters skip a view the layout lacks.
 */
package com.zallato.partner.pub.widget;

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
import com.zallato.partner.R;

/**
 * 公共提示框
 */
public class TipDialog extends BaseDialog {
    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    private TextView tipView;
    /**
     * Requested window size; 0 in either dimension means WRAP_CONTENT.
     */
    private int width;
    private int height;

    /**
     * Shared cancel action: the cancel button's default, and what setOkListener restores on the OK
     * button when given null.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TipDialog.this.cancel();
        }
    };

    public TipDialog(Context context) {
        this(context, 0, 0);
    }

    public TipDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        cancelButton = (Button) container.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);
        okButton = (Button) container.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK starts out doing the same as cancel, so without a setOkListener call either
                // button simply closes the dialog.
                TipDialog.this.cancel();
            }
        });
        titleView = (TextView) container.findViewById(R.id.title);
        tipView = (TextView) container.findViewById(R.id.dialog_tip);
        setCanceledOnTouchOutside(false);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        setContentView(container);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // A width or height of 0 becomes WRAP_CONTENT; any other value, such as MATCH_PARENT (-1)
        // or a pixel size, is used as given.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.gravity = Gravity.CENTER;
        dialogWin.setAttributes(lp);
    }

    public void setTipText(String tip) {
        if (null != tipView) {
            tipView.setText(tip);
        }
    }

    public void setTipGravity(int gravity) {
        if (null != tipView) {
            tipView.setGravity(gravity);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (null != titleView) {
            titleView.setVisibility(visibility);
        }
    }

    public void setTitleText(String text) {
        if (null != titleView) {
            titleView.setText(text);
        }
    }

    /**
     * Replaces the default cancel action, so the new listener must dismiss the dialog itself if it
     * should close.
     */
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

    public void setOkListener(View.OnClickListener listener) {
        if (null != okButton) {
            if (null == listener) {
                listener = cancelListener;
            }
            okButton.setOnClickListener(listener);
        }
    }

    public void setOkTag(Object obj) {
        if (null != okButton) {
            okButton.setTag(obj);
        }
    }

    /**
     * left labels the cancel button and right labels the OK button.
     */
    public void setButtonTexts(String left, String right) {
        okButton.setText(right);
        cancelButton.setText(left);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }
}
