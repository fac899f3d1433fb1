// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Turns data values into the texts drawn beside them.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Formats the text drawn for one value of a data set.
 */
public interface IValueFormatter {

    /**
     * The library's method also takes a ViewPortHandler.
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
