// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The base of all charts.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that keeps the chart data it is given and draws it plainly: the data, the legend, the
 * description and the marker of the highlighted value. Subclasses draw their kind of data and map
 * touches to values.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /**
     * One row of the legend.
     */
    protected static class LegendItem {
        final String label;
        final int color;
        final float formSize;
        final float formLineWidth;

        LegendItem(String label, int color, float formSize, float formLineWidth) {
            this.label = label;
            this.color = color;
            this.formSize = formSize;
            this.formLineWidth = formLineWidth;
        }
    }

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;

    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area left for the data after offsets and the legend. */
    protected final RectF mContentRect = new RectF();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows this data; any highlight is cleared.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Takes the value ranges again from the data after it changed.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    /**
     * Computes the axis ranges from the data.
     */
    protected abstract void calcMinMax();

    /**
     * Draws the data into {@link #mContentRect}.
     */
    protected abstract void drawData(Canvas canvas);

    /**
     * The rows of the legend.
     */
    protected abstract List<LegendItem> getLegendItems();

    /**
     * The entry a highlight points at, or null.
     */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /**
     * The pixel position where the marker for a highlight is drawn.
     */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /**
     * Highlights these values; null or an empty array clears the highlight. The selection listener
     * is not told.
     */
    public void highlightValues(Highlight[] highs) {
        if (highs == null || highs.length == 0) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = highs;
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Highlights the value a touch found (null for none) and tells the selection listener.
     */
    protected void highlightFromTouch(Highlight highlight) {
        Entry entry = highlight == null ? null : getEntryForHighlight(highlight);
        if (highlight == null || entry == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{highlight};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * The marker drawn at highlighted values.
     */
    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /**
     * Friction of the movement after a drag (0..1). This stand-in does not fling; it keeps the value.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * Extra space around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraLeft = left;
        this.extraTop = top;
        this.extraRight = right;
        this.extraBottom = bottom;
        invalidate();
    }

    /**
     * Animates the data in along x and y, without easing.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, null);
    }

    /**
     * Animates the data in along x and y.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        startPhaseAnimator(durationMillisX, easing, true);
        startPhaseAnimator(durationMillisY, easing, false);
    }

    /**
     * Animates the data in along y.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        startPhaseAnimator(durationMillis, easing, false);
    }

    private void startPhaseAnimator(int duration, Easing.EasingFunction easing, final boolean xPhase) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // A null interpolator makes the animation linear.
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (xPhase) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Converts dp to pixels for this view's display.
     */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The message also shows for data holding no entries. MPAndroidChart shows it only when no
        // data is set.
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        List<LegendItem> items = legend.isEnabled() ? getLegendItems() : new ArrayList<LegendItem>();
        computeContentRect(items);
        drawData(canvas);
        drawLegend(canvas, items);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void computeContentRect(List<LegendItem> items) {
        mContentRect.set(dp(extraLeft), dp(extraTop), getWidth() - dp(extraRight), getHeight() - dp(extraBottom));
        if (items.isEmpty() || legend.isDrawInsideEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(legend.getTextSize()));
        if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            float height = legendLineHeight() + dp(legend.getYOffset());
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mContentRect.top += height;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                mContentRect.bottom -= height;
            }
        } else {
            float width = legendWidth(items) + dp(legend.getXOffset());
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                mContentRect.left += width;
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                mContentRect.right -= width;
            }
        }
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float legendItemWidth(LegendItem item) {
        float label = item.label == null ? 0f : mTextPaint.measureText(item.label);
        return dp(item.formSize) + dp(4f) + label;
    }

    private float legendWidth(List<LegendItem> items) {
        float max = 0f;
        for (LegendItem item : items) {
            max = Math.max(max, legendItemWidth(item));
        }
        return max;
    }

    private void drawLegend(Canvas canvas, List<LegendItem> items) {
        if (items.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(legend.getTextSize()));
        mTextPaint.setColor(legend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = legendLineHeight();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float totalWidth;
        float totalHeight;
        if (vertical) {
            totalWidth = legendWidth(items);
            totalHeight = items.size() * lineHeight + (items.size() - 1) * dp(legend.getYEntrySpace());
        } else {
            totalWidth = 0f;
            for (LegendItem item : items) {
                totalWidth += legendItemWidth(item);
            }
            totalWidth += (items.size() - 1) * dp(legend.getXEntrySpace());
            totalHeight = lineHeight;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - totalWidth) / 2f;
                break;
            case RIGHT:
                x = getWidth() - totalWidth - dp(legend.getXOffset());
                break;
            default:
                x = dp(legend.getXOffset());
                break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = dp(legend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - totalHeight) / 2f;
                break;
            default:
                y = getHeight() - totalHeight - dp(legend.getYOffset());
                break;
        }
        for (LegendItem item : items) {
            drawLegendForm(canvas, item, x, y + lineHeight / 2f);
            if (item.label != null) {
                canvas.drawText(item.label, x + dp(item.formSize) + dp(4f),
                        y + lineHeight - mTextPaint.getFontMetrics().descent, mTextPaint);
            }
            if (vertical) {
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x += legendItemWidth(item) + dp(legend.getXEntrySpace());
            }
        }
    }

    private void drawLegendForm(Canvas canvas, LegendItem item, float x, float centerY) {
        float size = dp(item.formSize);
        mRenderPaint.setColor(item.color);
        mRenderPaint.setPathEffect(null);
        switch (legend.getForm()) {
            // NONE still leaves the form's width before the label, since legendItemWidth and
            // drawLegend always add it. In MPAndroidChart only EMPTY keeps that gap, and NONE
            // starts the label where the form would be.
            case NONE:
            case EMPTY:
                break;
            case CIRCLE:
                mRenderPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mRenderPaint);
                break;
            case LINE:
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dp(item.formLineWidth));
                canvas.drawLine(x, centerY, x + size, centerY, mRenderPaint);
                break;
            default:
                mRenderPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mRenderPaint);
                break;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        mTextPaint.setTextSize(dp(description.getTextSize()));
        mTextPaint.setColor(description.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Always drawn at the bottom right from its offsets. MPAndroidChart draws the description
        // at the position set on it when one is given.
        canvas.drawText(text, getWidth() - dp(description.getXOffset()),
                getHeight() - dp(description.getYOffset()), mTextPaint);
    }

    private void drawMarkers(Canvas canvas) {
        if (marker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry entry = getEntryForHighlight(highlight);
            if (entry == null) {
                continue;
            }
            // Markers are drawn even where the x animation has not yet revealed the entry, or
            // where the position lies outside the content area. MPAndroidChart skips both.
            float[] pos = getMarkerPosition(highlight);
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, pos[0], pos[1]);
        }
    }
}
