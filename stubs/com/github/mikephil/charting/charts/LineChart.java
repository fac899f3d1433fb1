// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. A line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each data set as a line through its values, optionally filled below, with circles at the
 * values. A touch highlights the value nearest to it along x and shows the marker there.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The number of entries of a set that the x animation phase lets through.
     */
    private int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private Path linePath(ILineDataSet set, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(e.getY());
            if (i == 0) {
                path.moveTo(x, y);
                continue;
            }
            Entry prev = set.getEntryForIndex(i - 1);
            float px = xToPixel(prev.getX());
            float py = yToPixel(prev.getY());
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                    break;
                // Both bezier modes use halfway control points here. MPAndroidChart draws that
                // shape only for HORIZONTAL_BEZIER; its CUBIC_BEZIER mode bends the line by the
                // set's cubic intensity and the neighbouring values.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float midX = (px + x) / 2f;
                    path.cubicTo(midX, py, midX, y, x, y);
                    break;
                default:
                    path.lineTo(x, y);
                    break;
            }
        }
        return path;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            Path path = linePath(set, count);
            if (set.isDrawFilledEnabled() && count > 1) {
                drawFill(canvas, set, path, count);
            }
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);
            drawCircles(canvas, set, count);
            drawValues(canvas, set, s, count);
        }
        drawHighlightLines(canvas);
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path linePath, int count) {
        Path fill = new Path(linePath);
        float lastX = xToPixel(set.getEntryForIndex(count - 1).getX());
        float firstX = xToPixel(set.getEntryForIndex(0).getX());
        // The fill here always reaches the bottom of the content area. The library fills down to
        // the level that the set's fill formatter gives.
        fill.lineTo(lastX, mContentRect.bottom);
        fill.lineTo(firstX, mContentRect.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saveId = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContentRect.left, (int) mContentRect.top,
                    (int) mContentRect.right, (int) mContentRect.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(saveId);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    private void drawCircles(Canvas canvas, ILineDataSet set, int count) {
        float radius = dp(set.getCircleRadius());
        if (radius <= 0f) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            float y = yToPixel(e.getY());
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mRenderPaint);
            // Here the hole is always white and half the circle radius. The library takes its
            // colour and radius from the set's circle hole settings.
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, mRenderPaint);
            }
        }
    }

    private void drawValues(Canvas canvas, ILineDataSet set, int dataSetIndex, int count) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex);
            canvas.drawText(text, xToPixel(e.getX()), yToPixel(e.getY()) - dp(set.getCircleRadius()) - dp(2f), mTextPaint);
        }
    }

    private void drawHighlightLines(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setStrokeWidth(dp(1f));
            float x = xToPixel(h.getX());
            float y = yToPixel(h.getY());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mRenderPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mRenderPaint);
            }
        }
    }

    /**
     * The highlight for the entry nearest to the pixel x, over all sets that allow highlighting;
     * null when there is none.
     */
    protected Highlight getHighlightByTouchPoint(float touchX) {
        // Only horizontal distance decides here. The library's version also takes the touch y and
        // uses it to choose among the data sets.
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Here a value is highlighted as soon as the finger goes down. In the library a tap
            // highlights when the finger lifts, a drag pans the chart and a pinch zooms it;
            // neither happens here.
            case MotionEvent.ACTION_DOWN:
                if (isHighlightPerTapEnabled()) {
                    highlightFromTouch(getHighlightByTouchPoint(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragEnabled()) {
                    Highlight h = getHighlightByTouchPoint(event.getX());
                    Highlight[] current = getHighlighted();
                    if (h != null && (current == null || current[0].getX() != h.getX()
                            || current[0].getDataSetIndex() != h.getDataSetIndex())) {
                        highlightFromTouch(h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{xToPixel(highlight.getX()), yToPixel(highlight.getY())};
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            items.add(new LegendItem(set.getLabel(), set.getColor(), set.getFormSize(), set.getFormLineWidth()));
        }
        return items;
    }
}
