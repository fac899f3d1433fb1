// Stand-in for the AndroidPicker library (cn.qqtheme.framework, not served by any registry): the
// common part of the app's pickers. A picker is a dialog at the bottom of the screen with a
// cancel/confirm bar on top and one or more wheels (android.widget.NumberPicker) below; confirm
// hands the picked values to the subclass, which calls the app's listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

public abstract class WheelPicker {

    protected final Activity activity;

    private boolean canceledOnTouchOutside = true;
    private boolean topLineVisible = true;
    private boolean dividerVisible = true;
    private boolean cycleDisable = false;
    private int topLineColor = 0xFFDDDDDD;
    private int dividerColor = 0xFF33B5E5;
    private int textColor = 0xFF0288CE;
    private int labelTextColor = 0xFF0288CE;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int animationStyle = 0;
    /** Padding above and below the cancel/confirm bar, in px; -1 means 10dp. */
    private int topPadding = -1;
    /** Padding around the wheels, in dp. */
    private int contentPaddingLeftRight = 0;
    private int contentPaddingTopBottom = 0;

    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /**
     * The two lines that frame the selected row of the wheels.
     */
    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * true: a wheel stops at its first and last item; false: it wraps round.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /**
     * Window animation style resource of the dialog.
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * Vertical padding of the cancel/confirm bar, in px.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Padding around the wheels, in dp.
     */
    public void setContentPadding(int leftRight, int topBottom) {
        this.contentPaddingLeftRight = leftRight;
        this.contentPaddingTopBottom = topBottom;
    }

    /**
     * Builds the wheels for the current data and selection and shows the dialog.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int barPadding = topPadding >= 0 ? topPadding : dp(10);
        topBar.setPadding(dp(15), barPadding, dp(15), barPadding);
        TextView cancelView = makeButton("取消", cancelTextColor);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submitView = makeButton("确定", submitTextColor);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        topBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (topLineVisible) {
            View topLine = new View(activity);
            topLine.setBackgroundColor(topLineColor);
            root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        FrameLayout center = new FrameLayout(activity);
        center.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom), dp(contentPaddingLeftRight), dp(contentPaddingTopBottom));
        center.addView(makeCenterView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dividerVisible) {
            // A NumberPicker shows three rows; the lines sit at a third and two thirds of its height.
            LinearLayout dividers = new LinearLayout(activity);
            dividers.setOrientation(LinearLayout.VERTICAL);
            dividers.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dividers.addView(makeLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            dividers.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dividers.addView(makeLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            dividers.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            center.addView(dividers, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        dialog.show();
    }

    /**
     * The wheels (and their labels), built each time the picker is shown.
     */
    protected abstract View makeCenterView();

    /**
     * Called when the user confirms; reads the wheels and calls the app's listener.
     */
    protected abstract void onSubmit();

    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            // the picker draws its own divider lines (see show)
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    /**
     * Puts the texts on the wheel and selects one. An empty list shows one blank row.
     */
    protected void setWheelItems(NumberPicker wheel, List<String> texts, int selected) {
        String[] values = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        // the displayed values must be cleared before the range can shrink
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    protected TextView makeLabel(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(labelTextColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setPadding(dp(4), 0, dp(4), 0);
        return label;
    }

    protected LinearLayout makeWheelRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /**
     * The text a wheel shows for an item: its getName() when it has one (as the app's entities
     * do), else its toString().
     */
    protected static String itemText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            // Here any item with a public getName() method is shown by that name; the library's
            // wheels take the name only from items that implement its WheelItem interface, and use
            // toString() for the rest.
            Method getName = item.getClass().getMethod("getName");
            if (getName.getParameterTypes().length == 0) {
                Object name = getName.invoke(item);
                return name == null ? "" : name.toString();
            }
        } catch (Exception ignored) {
            // no getName(): fall back to toString()
        }
        return item.toString();
    }

    protected int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(5), dp(5), dp(5), dp(5));
        return button;
    }

    private View makeLine() {
        View line = new View(activity);
        line.setBackgroundColor(dividerColor);
        return line;
    }
}
