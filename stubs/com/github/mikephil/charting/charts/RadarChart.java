// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. A radar (spider web) chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a web with one spoke per entry index and each data set as a polygon on it. The x axis
 * labels the spokes, the y axis gives the scale. A tap selects the value of the first data set on
 * the spoke nearest to it.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean webShowFill = false;
    private int webFillColor = Color.rgb(122, 122, 122);
    private int webFillAlpha = 60;

    private float centerX;
    private float centerY;
    private float webRadius;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /**
     * Width of the spokes in dp.
     */
    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    /**
     * Width of the inner rings in dp.
     */
    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    /**
     * Alpha of the web lines, 0..255.
     */
    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    /**
     * Whether the area of the web is filled with the web fill colour.
     */
    public void setmWebShowFill(boolean show) {
        this.webShowFill = show;
    }

    public void setmWebFillColor(int color) {
        this.webFillColor = color;
    }

    /**
     * Alpha of the web fill, 0..255.
     */
    public void setmWebFillAlpha(int alpha) {
        this.webFillAlpha = alpha;
    }

    private int spokeCount() {
        int max = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(0f, Math.max(0, spokeCount() - 1));
        yAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    private float sliceAngle() {
        int count = spokeCount();
        return count == 0 ? 0f : 360f / count;
    }

    /**
     * The pixel point on spoke index at distance fraction (0..1) of the web radius.
     */
    private float[] pointOnSpoke(int index, float fraction) {
        // The first spoke always points straight up here. The library starts the spokes at the
        // chart's rotation angle, which callers can set and touch can turn.
        double rad = Math.toRadians(index * sliceAngle() - 90f);
        return new float[]{centerX + (float) Math.cos(rad) * webRadius * fraction,
                centerY + (float) Math.sin(rad) * webRadius * fraction};
    }

    private float fractionOf(float value) {
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        if (range == 0f) {
            return 0f;
        }
        // Values below the axis minimum are pinned to the centre here. The library does not clamp
        // them, so such values are drawn past the centre.
        return Math.max(0f, (value - yAxis.getAxisMinimum()) / range);
    }

    @Override
    protected void drawData(Canvas canvas) {
        calcMinMax();
        int count = spokeCount();
        float labelSpace = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            for (int i = 0; i < count; i++) {
                labelSpace = Math.max(labelSpace, mTextPaint.measureText(mXAxis.getFormattedLabel(i)));
            }
            labelSpace = Math.min(labelSpace, mContentRect.width() / 4f) + dp(mXAxis.getXOffset());
        }
        centerX = mContentRect.centerX();
        centerY = mContentRect.centerY();
        webRadius = Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f - labelSpace);

        drawWeb(canvas, count);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSetByIndex(s), s);
        }
        drawSpokeLabels(canvas, count);
        drawScaleLabels(canvas);
    }

    private Path polygon(int count, float fraction) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float[] p = pointOnSpoke(i, fraction);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    private void drawWeb(Canvas canvas, int count) {
        if (count == 0) {
            return;
        }
        mRenderPaint.setPathEffect(null);
        if (webShowFill) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(webFillColor);
            mRenderPaint.setAlpha(webFillAlpha);
            canvas.drawPath(polygon(count, 1f), mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(webColor);
        mRenderPaint.setAlpha(webAlpha);
        mRenderPaint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < count; i++) {
            float[] p = pointOnSpoke(i, 1f);
            canvas.drawLine(centerX, centerY, p[0], p[1], mRenderPaint);
        }
        mRenderPaint.setColor(webColorInner);
        mRenderPaint.setAlpha(webAlpha);
        mRenderPaint.setStrokeWidth(dp(webLineWidthInner));
        for (float value : yAxis.getLabelValues()) {
            float fraction = fractionOf(value);
            if (fraction > 0f) {
                canvas.drawPath(polygon(count, fraction), mRenderPaint);
            }
        }
        mRenderPaint.setAlpha(255);
    }

    private void drawDataSet(Canvas canvas, IRadarDataSet set, int dataSetIndex) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float[] p = pointOnSpoke(i, fractionOf(set.getEntryForIndex(i).getY()) * mPhaseY);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        if (set.isDrawFilledEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        canvas.drawPath(path, mRenderPaint);
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                RadarEntry e = set.getEntryForIndex(i);
                float[] p = pointOnSpoke(i, fractionOf(e.getY()) * mPhaseY);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex),
                        p[0], p[1] - dp(5f), mTextPaint);
            }
        }
    }

    private void drawSpokeLabels(Canvas canvas, int count) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float half = (mTextPaint.getFontMetrics().descent + mTextPaint.getFontMetrics().ascent) / 2f;
        for (int i = 0; i < count; i++) {
            float outside = 1f + (dp(mXAxis.getXOffset()) + mTextPaint.getTextSize()) / Math.max(1f, webRadius);
            float[] p = pointOnSpoke(i, outside);
            canvas.drawText(mXAxis.getFormattedLabel(i), p[0], p[1] - half + dp(mXAxis.getYOffset()), mTextPaint);
        }
    }

    private void drawScaleLabels(Canvas canvas) {
        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(yAxis.getTextSize()));
        mTextPaint.setColor(yAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (float value : yAxis.getLabelValues()) {
            float[] p = pointOnSpoke(0, fractionOf(value));
            canvas.drawText(yAxis.getFormattedLabel(value), p[0] + dp(yAxis.getXOffset()), p[1], mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null) {
            return false;
        }
        // Only the lift of a finger is handled here. The library's radar chart also turns with a
        // drag, and flings, when rotation is enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (!isHighlightPerTapEnabled()) {
                return true;
            }
            int count = spokeCount();
            float dx = event.getX() - centerX;
            float dy = event.getY() - centerY;
            if (count == 0 || Math.sqrt(dx * dx + dy * dy) > webRadius) {
                highlightFromTouch(null);
                return true;
            }
            float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 90f + 360f) % 360f;
            int index = Math.round(angle / sliceAngle()) % count;
            // The library instead checks the values of every data set on that spoke and picks the
            // one nearest to the touch point.
            IRadarDataSet set = mData.getDataSetByIndex(0);
            if (set == null || index >= set.getEntryCount()) {
                highlightFromTouch(null);
            } else {
                highlightFromTouch(new Highlight(index, set.getEntryForIndex(index).getY(), 0));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        IRadarDataSet set = mData == null ? null : mData.getDataSetByIndex(highlight.getDataSetIndex());
        int index = (int) highlight.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return pointOnSpoke((int) highlight.getX(), fractionOf(highlight.getY()) * mPhaseY);
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (IRadarDataSet set : mData.getDataSets()) {
            items.add(new LegendItem(set.getLabel(), set.getColor(), set.getFormSize(), set.getFormLineWidth()));
        }
        return items;
    }
}
