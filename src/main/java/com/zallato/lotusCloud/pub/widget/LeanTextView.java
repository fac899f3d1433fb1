/*
 * Draws a status stamp: a TextView whose canvas is turned around its centre before both the frame
 * and the text are drawn. setColor keeps the text and frame colours together, and the constructor
 * calls it once so the frame takes the text colour given in XML.
 */
package com.zallato.lotusCloud.pub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A status stamp: its text drawn tilted inside a rounded frame, both in the stamp colour.
 */
public class LeanTextView extends AppCompatTextView {
    /**
     * Canvas.rotate turns clockwise for positive angles, so -20 tilts the stamp counter-clockwise.
     */
    private static final float DEGREES = -20f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public LeanTextView(Context context) {
        this(context, null);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp line, converted to pixels with the screen density.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        // Copies the text colour set from XML or the theme onto the frame.
        setColor(getCurrentTextColor());
    }

    /**
     * Colour of the text and the frame.
     */
    public void setColor(int color) {
        setTextColor(color);
        framePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from affecting anything drawn after this view.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        // Insetting by the stroke width keeps the whole stroke inside the view bounds.
        float inset = framePaint.getStrokeWidth();
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Corners with an 8 dp radius, converted to pixels.
        canvas.drawRoundRect(frame, 8 * getResources().getDisplayMetrics().density,
                8 * getResources().getDisplayMetrics().density, framePaint);
        // The text is drawn on the same rotated canvas as the frame, so they tilt together.
        super.onDraw(canvas);
        canvas.restore();
    }
}
