// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. What line and radar data sets share: the line and its fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A data set drawn as a line, optionally filled, with highlight indicators.
 */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private float lineWidth = 2.5f;
    private boolean drawFilled = false;
    private Drawable fillDrawable;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    /**
     * Line width in dp.
     */
    public void setLineWidth(float width) {
        // Stored as given, while the library clamps the width and converts it from dp to pixels.
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /**
     * Fills the area below the line with this drawable; it takes the place of the fill colour.
     */
    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /**
     * Fills the area below the line with this colour; the fill drawable is dropped.
     */
    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * Alpha of the fill colour, 0..255.
     */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    /**
     * Switches both highlight indicator lines on or off.
     */
    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawVerticalHighlight = enabled;
        this.drawHorizontalHighlight = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }
}
