// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The y axis.
package com.github.mikephil.charting.components;

/**
 * A vertical value axis; on a radar chart the scale of the spokes.
 */
public class YAxis extends AxisBase {

    private boolean drawZeroLine = false;

    /**
     * Whether a line is drawn at the value 0.
     */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
