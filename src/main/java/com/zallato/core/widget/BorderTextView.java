/*
 * Text view that paints a rounded-rectangle fill and outline behind its text. Both paints start
 * transparent, so nothing shows until setBgColor or setStrokeColor gives them a color. Each setter
 * updates a field or paint and invalidates, so onDraw repaints with the new values. onDraw draws
 * the fill, then the outline, then lets the superclass draw the text on top.
 */
package com.zallato.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BorderTextView extends AppCompatTextView {
    private float strokeWidth = 1;
    private float radius = 6;

    private Paint strokePaint;
    private Paint fillPaint;

    public BorderTextView(Context context) {
        super(context);

        initPaints();
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    /**
     * Every constructor calls this, since onDraw and the setters use both paints.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.TRANSPARENT);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);

        setSingleLine(false);
    }

    /**
     * The width is also kept in the field because onDraw uses it to inset the rectangle, not only
     * to stroke it.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Only the field changes, because the radius is passed to drawRoundRect on each draw rather
     * than being held by a paint.
     */
    public void setRadius(int radius) {
        this.radius = radius;

        invalidate();
    }

    public void setBgColor(@ColorInt int bgColor) {
        fillPaint.setColor(bgColor);
        invalidate();
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        // The rectangle is inset by strokeWidth on every side: with the default 1 on a 100x40 view
        // it spans 1 to 99 across and 1 to 39 down.
        RectF borderRect = new RectF();
        borderRect.top = strokeWidth;
        borderRect.left = strokeWidth;
        borderRect.right = w - strokeWidth;
        borderRect.bottom = h - strokeWidth;

        canvas.drawRoundRect(borderRect, radius, radius, fillPaint);

        // The outline goes after the fill so the fill does not cover it.
        canvas.drawRoundRect(borderRect, radius, radius, strokePaint);

        super.onDraw(canvas);
    }
}
