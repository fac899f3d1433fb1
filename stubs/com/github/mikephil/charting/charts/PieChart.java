// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. A pie (donut) chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one slice per entry, sized by its share of the total, with an optional hole and centre
 * text. A tap on a slice selects it (a highlight whose x is the slice index); a tap elsewhere, or
 * on the selected slice again, selects nothing.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues = false;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    private float[] drawAngles = new float[0];
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When true, the values drawn are each slice's percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
        invalidate();
    }

    /**
     * Text drawn in the middle of the hole; lines are split at '\n'.
     */
    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /**
     * Hole radius in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    /**
     * Radius of the translucent ring around the hole, in percent of the pie radius.
     */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    /**
     * Angle in degrees where the first slice starts; 0 is at three o'clock, clockwise.
     */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle % 360f;
        invalidate();
    }

    /**
     * Whether the pie may be turned by touch. This stand-in does not turn; it keeps the choice.
     */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /**
     * Entry label text size in dp.
     */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    @Override
    protected void calcMinMax() {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        int count = set == null ? 0 : set.getEntryCount();
        drawAngles = new float[count];
        for (int i = 0; i < count; i++) {
            drawAngles[i] = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f;
        }
    }

    private boolean isSelected(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    private float radius() {
        return circleBox.width() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        calcMinMax();
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(mContentRect.width(), mContentRect.height()) / 2f - shift;
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = rotationAngle;
        for (int i = 0; i < drawAngles.length; i++) {
            float sweep = drawAngles[i] * mPhaseY;
            if (sweep > 0f) {
                RectF box = new RectF(circleBox);
                // Here the selected slice is moved outward along its middle by the selection
                // shift. The library keeps it in place and draws it with its radius enlarged by
                // that shift.
                if (isSelected(i)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    box.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(box, angle, sweep, true, mRenderPaint);
                // Gaps between slices are imitated here by stroking each slice outline in the hole
                // colour. The library cuts the gap out of the slice shape, so the background shows
                // through.
                if (set.getSliceSpace() > 0f) {
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(dp(set.getSliceSpace()));
                    mRenderPaint.setColor(holeColor);
                    canvas.drawArc(box, angle, sweep, true, mRenderPaint);
                }
            }
            angle += sweep;
        }

        if (drawHole) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(transparentCircleColor);
            mRenderPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setAlpha(255);
            mRenderPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, mRenderPaint);
        }
        drawValuesAndLabels(canvas, set, cx, cy, radius);
        if (drawCenterText && centerText.length() > 0) {
            // The centre text is always 12 dp and black here. These are the library's defaults,
            // which it lets callers change through setters.
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float y = cy - lines.length * lineHeight / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    private void drawValuesAndLabels(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        float sum = mData.getYValueSum();
        float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
        float angle = rotationAngle;
        for (int i = 0; i < drawAngles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = drawAngles[i] * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            angle += sweep;
            if (sweep == 0f) {
                continue;
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, entry, 0), x, y, mTextPaint);
                y += mTextPaint.getFontSpacing();
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                mTextPaint.setTextSize(dp(entryLabelTextSize));
                mTextPaint.setColor(entryLabelColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), x, y, mTextPaint);
            }
        }
    }

    /**
     * The index of the slice at a pixel point, or -1 outside the pie.
     */
    protected int getIndexForPoint(float x, float y) {
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > radius()) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < drawAngles.length; i++) {
            float end = start + drawAngles[i];
            if (angle >= start && angle < end) {
                return i;
            }
            start = end;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (!isHighlightPerTapEnabled()) {
                return true;
            }
            int index = getIndexForPoint(event.getX(), event.getY());
            if (index < 0 || isSelected(index)) {
                highlightFromTouch(null);
            } else {
                highlightFromTouch(new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), 0));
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
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) highlight.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        // The marker sits at three quarters of the radius whatever the hole size, and the
        // animation phase is ignored. The library places it midway across the ring, or at 64
        // percent of the radius when there is no hole, and scales its angle by the y phase.
        int index = (int) highlight.getX();
        float angle = rotationAngle;
        for (int i = 0; i < index && i < drawAngles.length; i++) {
            angle += drawAngles[i];
        }
        if (index < drawAngles.length) {
            angle += drawAngles[index] / 2f;
        }
        double rad = Math.toRadians(angle);
        return new float[]{circleBox.centerX() + (float) Math.cos(rad) * radius() * 0.75f,
                circleBox.centerY() + (float) Math.sin(rad) * radius() * 0.75f};
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return items;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            items.add(new LegendItem(set.getEntryForIndex(i).getLabel(), set.getColor(i),
                    set.getFormSize(), set.getFormLineWidth()));
        }
        return items;
    }
}
