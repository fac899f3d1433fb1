// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Turns axis values into label texts.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats the label drawn for one axis value.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
