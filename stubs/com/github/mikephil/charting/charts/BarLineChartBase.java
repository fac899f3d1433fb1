// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The base of charts with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and a left and right y axis: draws the grid and the axis labels around
 * the data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Whether dragging moves the highlight along the data.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Whether the chart may be zoomed. This stand-in draws the whole range and does not zoom; it
     * keeps the choice.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * Whether a pinch zooms both axes together. Kept, like {@link #setScaleEnabled(boolean)}.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the range of all data sets here. MPAndroidChart gives each axis only
        // the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /**
     * Pixel x of an x value.
     */
    protected float xToPixel(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (range == 0f) {
            return mContentRect.left;
        }
        return mContentRect.left + (x - mXAxis.getAxisMinimum()) / range * mContentRect.width();
    }

    /**
     * Pixel y of a y value on the left axis, scaled by the animation phase.
     */
    protected float yToPixel(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        if (range == 0f) {
            return mContentRect.bottom;
        }
        // Every value, right-axis labels included, is placed on the left axis's scale.
        // MPAndroidChart maps each y axis through its own transformer.
        float value = mAxisLeft.getAxisMinimum() + (y - mAxisLeft.getAxisMinimum()) * mPhaseY;
        return mContentRect.bottom - (value - mAxisLeft.getAxisMinimum()) / range * mContentRect.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        calcMinMax();
        reserveAxisSpace();
        drawGrid(canvas);
        drawDataSets(canvas);
        drawAxisLabels(canvas);
    }

    /**
     * Draws the data sets into the content area.
     */
    protected abstract void drawDataSets(Canvas canvas);

    private float labelHeight(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float widestLabel(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (float value : axis.getLabelValues()) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return max;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void reserveAxisSpace() {
        if (showsLabels(mAxisLeft)) {
            mContentRect.left += widestLabel(mAxisLeft) + dp(mAxisLeft.getXOffset()) * 2f;
        }
        if (showsLabels(mAxisRight)) {
            mContentRect.right -= widestLabel(mAxisRight) + dp(mAxisRight.getXOffset()) * 2f;
        }
        if (showsLabels(mXAxis)) {
            float height = labelHeight(mXAxis) + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                mContentRect.bottom -= height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                mContentRect.top += height;
            }
            // Half a label on each side, so the first and the last label fit.
            float halfLabel = widestLabel(mXAxis) / 2f;
            mContentRect.left = Math.max(mContentRect.left, halfLabel);
            mContentRect.right = Math.min(mContentRect.right, getWidth() - halfLabel);
        }
    }

    private void applyGridStyle(AxisBase axis) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // Grid color, alpha and width are fixed here. MPAndroidChart takes them from the axis's
        // grid color and grid line width.
        mRenderPaint.setColor(Color.GRAY);
        mRenderPaint.setAlpha(90);
        mRenderPaint.setStrokeWidth(dp(1f));
        if (axis.isGridDashedLineEnabled()) {
            float[] dash = axis.getGridDash();
            mRenderPaint.setPathEffect(new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
        } else {
            mRenderPaint.setPathEffect(null);
        }
    }

    private void drawGrid(Canvas canvas) {
        // Grid lines follow only whether an axis is enabled, and the right axis never gets any.
        // MPAndroidChart draws each axis's grid, the right one included, when that axis's grid
        // lines are enabled.
        if (mXAxis.isEnabled()) {
            applyGridStyle(mXAxis);
            for (float value : mXAxis.getLabelValues()) {
                float x = xToPixel(value);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mRenderPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            applyGridStyle(mAxisLeft);
            for (float value : mAxisLeft.getLabelValues()) {
                float y = yToPixel(value);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mRenderPaint);
            }
            if (mAxisLeft.isDrawZeroLineEnabled()
                    && mAxisLeft.getAxisMinimum() <= 0f && mAxisLeft.getAxisMaximum() >= 0f) {
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setAlpha(255);
                float y = yToPixel(0f);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mRenderPaint);
            }
        }
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setAlpha(255);
    }

    private void drawAxisLabels(Canvas canvas) {
        if (showsLabels(mXAxis)) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            for (float value : mXAxis.getLabelValues()) {
                String label = mXAxis.getFormattedLabel(value);
                float x = xToPixel(value);
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, x, mContentRect.bottom + dp(mXAxis.getYOffset()) - fm.ascent, mTextPaint);
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, x, mContentRect.top - dp(mXAxis.getYOffset()) - fm.descent, mTextPaint);
                }
                if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    canvas.drawText(label, x, mContentRect.bottom - fm.descent, mTextPaint);
                }
                if (position == XAxis.XAxisPosition.TOP_INSIDE) {
                    canvas.drawText(label, x, mContentRect.top - fm.ascent, mTextPaint);
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, true);
        drawYLabels(canvas, mAxisRight, false);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, boolean left) {
        if (!showsLabels(axis)) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float half = (mTextPaint.getFontMetrics().descent + mTextPaint.getFontMetrics().ascent) / 2f;
        for (float value : axis.getLabelValues()) {
            float x = left ? mContentRect.left - dp(axis.getXOffset()) : mContentRect.right + dp(axis.getXOffset());
            canvas.drawText(axis.getFormattedLabel(value), x, yToPixel(value) - half, mTextPaint);
        }
    }
}
