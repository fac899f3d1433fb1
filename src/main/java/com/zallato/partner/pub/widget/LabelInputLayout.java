/*
 * Pairs a label TextView with a value EditText, both built in code inside this LinearLayout. The
 * constructors read the style resources and initial texts from the LabelValueLayout styleable and
 * then build the children in initViews. The value field's layout params come from the value
 * style's layout attributes. Because onInterceptTouchEvent always returns true, touches go to this
 * layout and never reach the label or the edit text. The getters expose both children.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.partner.R;

public class LabelInputLayout extends LinearLayout {



  private int labelStyleRes, valueStyleRes;
  private String labelText, valueText;
  private TextView labelTextView;
  private EditText valueEditText;

  /**
   * With no attributes the style ids stay 0 and both texts stay null.
   */
  public LabelInputLayout(Context context) {
    super(context);
    initViews();
  }

  public LabelInputLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initViews();
  }

  public LabelInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initViews();
  }

  public LabelInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    a.recycle();
  }

  private void initViews() {
    // The four-argument view constructors used here need API 21 or later.
    labelTextView = new TextView(getContext(), null, 0, labelStyleRes);
    valueEditText = new EditText(getContext(), null, 0, valueStyleRes);

    // calculate layout params
    LinearLayout.LayoutParams valueTextParams = null;
    try {

      // Reads gravity, width, height and weight from the value style. The defaults are weight 1,
      // match_parent in both directions and left gravity.
      TypedArray a = getContext()
              .obtainStyledAttributes(valueStyleRes, new int[]{android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_weight});
      float weight = a.getFloat(3, 1f);
      int width = a.getLayoutDimension(1, LayoutParams.MATCH_PARENT);
      int height = a.getLayoutDimension(2, LayoutParams.MATCH_PARENT);
      int gravity = a.getInt(0, Gravity.LEFT);

      valueTextParams = new LinearLayout.LayoutParams(width, height);
      valueTextParams.weight = weight;
      valueTextParams.gravity = gravity;

      a.recycle();

    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }

    addView(labelTextView);
    // The label keeps the layout's default params; only the value field gets the computed or
    // fallback params.
    addView(valueEditText, valueTextParams == null ? new ViewGroup.LayoutParams(0, LayoutParams.MATCH_PARENT) : valueTextParams);

    labelTextView.setText(labelText);
    valueEditText.setText(valueText);

  }

  public EditText getValueET() {
    return valueEditText;
  }

  public TextView getLabelTV() {
    return labelTextView;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true on every event means this layout handles all touches itself, so the edit text
    // cannot be focused by tapping.
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  /**
   * Both setters keep the stored text in step with the view that shows it.
   */
  public void setValueText(String value) {
    this.valueText = value;
    valueEditText.setText(value);
  }

  public void setLabelText(String label) {
    this.labelText = label;
    labelTextView.setText(label);
  }

}
