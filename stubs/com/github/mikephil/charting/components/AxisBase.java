// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. What the x and y axes share.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * An axis: its value range, its labels and how its grid lines look.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.#");

    private boolean customMinimum = false;
    private boolean customMaximum = false;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;

    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean drawLabels = true;

    private float gridDashLength = 0f;
    private float gridDashSpace = 0f;
    private float gridDashPhase = 0f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The label text for a value: from the app's formatter, else the value with at most one decimal.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return defaultFormat.format(value);
    }

    /**
     * Fixes the upper end of the axis instead of taking it from the data.
     */
    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    /**
     * Fixes the lower end of the axis instead of taking it from the data.
     */
    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Takes the range from the data, for the ends the app did not fix. A range of zero width is
     * widened by one on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            if (!customMaximum) {
                max = max + 1f;
            }
            if (!customMinimum) {
                min = min - 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * @param force when true, exactly count labels are drawn from minimum to maximum
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /**
     * The values at which labels and grid lines are drawn.
     */
    public float[] getLabelValues() {
        float range = axisMaximum - axisMinimum;
        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                values[i] = axisMinimum + step * i;
            }
            return values;
        }
        // MPAndroidChart works out label positions in its axis renderer and rounds the step to a
        // round number, but this stub uses range / (labelCount - 1) unchanged: an axis from 0 to 7
        // with 6 labels gets a step of 1.4 and labels 0, 1.4, 2.8, 4.2, 5.6 and 7.
        float step = range / (labelCount - 1);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        if (step <= 0f) {
            return new float[]{axisMinimum};
        }
        int count = (int) Math.floor(range / step + 1e-4) + 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = axisMinimum + step * i;
        }
        return values;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /**
     * Draws the grid lines dashed: dashes of lineLength, gaps of spaceLength (both dp).
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashLength = lineLength;
        this.gridDashSpace = spaceLength;
        this.gridDashPhase = phase;
    }

    public boolean isGridDashedLineEnabled() {
        return gridDashLength > 0f && gridDashSpace > 0f;
    }

    public float[] getGridDash() {
        return new float[]{gridDashLength, gridDashSpace, gridDashPhase};
    }

    /**
     * Removes the limit lines of this axis. This stand-in draws no limit lines, so it has none to
     * remove.
     */
    public void removeAllLimitLines() {
    }
}
