// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The x axis.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a line chart; on a radar chart its labels name the spokes.
 */
public class XAxis extends AxisBase {

    /**
     * Where the labels of the x axis are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
