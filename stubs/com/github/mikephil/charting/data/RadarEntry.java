// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. One value of a radar chart.
package com.github.mikephil.charting.data;

/**
 * One value of a radar chart; its axis is given by its position in the data set.
 */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
