/*
 * Shrinks the font so the text fits within maxLines, and re-checks whenever the text or the view
 * size changes. Sizing runs in a posted runnable so the measured width is known. It starts from
 * the size captured at construction and estimates the line count as text width divided by
 * available width, ignoring word breaks.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SelfAdaptionTextView extends AppCompatTextView {
    /**
     * Lower bound in pixels, because the result is applied with COMPLEX_UNIT_PX.
     */
    private int minTextSize = 20;
    private Paint textPaint;
    private float originalTextSize;

    public SelfAdaptionTextView(Context context) {
        super(context);
        initTextPaint();
    }

    public SelfAdaptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextPaint();
    }

    public SelfAdaptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint();
    }

    private void initTextPaint() {
        originalTextSize = getTextSize();
        textPaint = new TextPaint();
        textPaint.set(getPaint());
    }

    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        adjustTextSize(text);
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    private void adjustTextSize(final CharSequence text) {
        if (getMaxLines() <= 0) {
            // if maxLines is not set, do nothing
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                if (textPaint == null) {
                    return;
                }
                // Each pass restarts from the original size, so text that gets shorter can grow
                // back.
                if (originalTextSize > 0) {
                    textPaint.setTextSize(originalTextSize);
                }

                float availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float textWidth = 0;
                int maxLines = 0;
                // shrink the text until it fits into maxLines or reaches the minimum size
                do {
                    textWidth = textPaint.measureText(text.toString());
                    maxLines = (int) (textWidth / availableWidth);
                    // Example with 200 px available and maxLines 2: width 500 gives 2 lines with a
                    // 100 px remainder, so the size shrinks by 0.82 to a width of 410. That is
                    // still 2 with a remainder, so it shrinks to about 336, which gives 1 line and
                    // the loop stops. A zero width makes the ratio infinite, so the loop shrinks
                    // down to the minimum.
                    if (maxLines > getMaxLines() || (maxLines == getMaxLines() && textWidth % availableWidth != 0)) {
                        textPaint.setTextSize(textPaint.getTextSize() * 0.82f);
                    } else {
                        break;
                    }
                } while (textPaint.getTextSize() > minTextSize);

                // The size check follows the shrink, so the applied size can land one step below
                // minTextSize; for example, 22 becomes about 18 with the default of 20.
                SelfAdaptionTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.getTextSize());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        adjustTextSize(getText());
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
