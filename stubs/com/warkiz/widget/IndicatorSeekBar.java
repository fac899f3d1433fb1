// Stand-in for the IndicatorSeekBar library (com.warkiz.widget, not served by any registry): a
// seek bar from 0 to a float max, drawn as a track with a thumb and the current value above it.
// Dragging or tapping moves the thumb; every change of progress, by the user or by
// setProgress(), is reported to the OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float max = 100;
    private float progress = 0;
    private OnSeekChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no isb_ XML attributes, such as isb_max or isb_progress, unlike the library;
     * the range starts at 0 to 100 with progress 0, and the minimum stays 0.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.parseColor("#FF4081"));
        progressPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public float getMax() {
        return max;
    }

    /** A progress past the new max is brought down to it. */
    public synchronized void setMax(float max) {
        this.max = Math.max(0, max);
        if (progress > this.max) {
            changeProgress(this.max, false);
        }
        invalidate();
    }

    public synchronized void setProgress(float progress) {
        changeProgress(progress, false);
    }

    private void changeProgress(float value, boolean fromUser) {
        float clamped = Math.max(0, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(Math.round(progress), fromUser));
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float thumbX = max <= 0 ? left : left + (right - left) * progress / max;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, thumbX, y, progressPaint);
        canvas.drawCircle(thumbX, y, thumbRadius, progressPaint);
        canvas.drawText(String.valueOf(Math.round(progress)), thumbX, y - thumbRadius - textPaint.getTextSize() / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                changeProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(progressAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeProgress(progressAt(event.getX()), true);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float progressAt(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        if (width <= 0) {
            return progress;
        }
        return (x - left) / width * max;
    }
}
