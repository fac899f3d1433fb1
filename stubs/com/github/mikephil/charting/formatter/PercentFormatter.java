// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Formats values as percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Formats a value with one decimal and a percent sign, e.g. 12.5 as "12.5 %".
 */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
