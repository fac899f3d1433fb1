/*
 * Pairs a label TextView with a value TextView, built in code and styled from the LabelValueLayout
 * styleable. readAttributes collects style ids, texts, sizes, colours, an optional label icon,
 * icon padding and a left margin for the value view. initViews then applies them to the two
 * children. The value's margin is set in a posted task after the views are added. The public
 * setters change text, colour or click handling on the children after construction.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.partner.R;

public class LabelValueLayout extends LinearLayout {


  private int labelStyleRes, valueStyleRes;
  private String labelText, valueText;
  /**
   * Black is the default when no colour attribute is given, and initViews always applies these
   * colours after the style.
   */
  private int labelColor = Color.BLACK;
  private int valueColor = Color.BLACK;
  private TextView labelTextView, valueTextView;
  private float labelTextSize;
  private float valueTextSize;
  private int labelIconRes;
  private int iconPadding;
  private float valueLeftMargin;

  public LabelValueLayout(Context context) {
    super(context);
    initViews();
  }

  public LabelValueLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initViews();
  }

  public LabelValueLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initViews();
  }

  public LabelValueLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
    initViews();
  }


  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelValueLayout);
    labelStyleRes = a.getResourceId(3, 0);
    valueStyleRes = a.getResourceId(9, 0);

    labelText = a.getString(4);
    valueText = a.getString(10);

    // Sizes are read as plain numbers and later applied as sp. For example, 14 gives 14sp, and 0
    // keeps the style's size.
    labelTextSize = a.getFloat(2, 0);
    valueTextSize = a.getFloat(8, 0);

    labelColor = a.getColor(1, Color.BLACK);
    valueColor = a.getColor(7, Color.BLACK);

    labelIconRes = a.getResourceId(0, 0);
    iconPadding = a.getDimensionPixelSize(6, 0);
    // This is read as whole pixels, stored as a float and cast back to int when applied.
    valueLeftMargin = a.getDimensionPixelSize(5, 0);

    a.recycle();
  }

  private void initViews() {
    labelTextView = new TextView(getContext(), null, 0, labelStyleRes);
    valueTextView = new TextView(getContext(), null, 0, valueStyleRes);

    // Because these calls come after the style is applied, they replace any text colour the style
    // sets.
    labelTextView.setTextColor(labelColor);
    valueTextView.setTextColor(valueColor);

    if (labelTextSize > 0) {
      labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);
    }

    if (valueTextSize > 0) {
      valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);
    }

    // The icon is drawn to the left of the label, separated from the text by iconPadding.
    if (labelIconRes != 0) {
      labelTextView.setCompoundDrawablesWithIntrinsicBounds(labelIconRes, 0, 0, 0);
      labelTextView.setCompoundDrawablePadding(iconPadding);
    }

    addView(labelTextView);
    addView(valueTextView);

    // apply the left margin once the value view has layout params
    valueTextView.post(new Runnable() {
      @Override
      public void run() {
        // The cast relies on addView having given the value view LinearLayout params from this
        // layout.
        LayoutParams params = (LayoutParams) valueTextView.getLayoutParams();
        params.leftMargin = (int) valueLeftMargin;
        valueTextView.setLayoutParams(params);
      }
    });

    labelTextView.setText(labelText);
    valueTextView.setText(valueText);

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  public void setValueText(String value) {
    this.valueText = value;
    valueTextView.setText(value);
  }

  public void setLabelText(String label) {
    this.labelText = label;
    labelTextView.setText(label);
  }

  /**
   * Both setters skip the call if the value view has not been created.
   */
  public void setValueColor(int color) {
    if (valueTextView != null) {
      valueTextView.setTextColor(color);
    }
  }

  public void setValueOnClickListener(OnClickListener l) {
    if (valueTextView != null) {
      valueTextView.setOnClickListener(l);
    }

  }
}
