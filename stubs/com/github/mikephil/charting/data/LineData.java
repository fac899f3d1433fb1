// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The data of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines of a line chart.
 */
public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
