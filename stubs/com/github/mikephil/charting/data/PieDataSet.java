// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie chart, with the gap between them and the shift of a selected slice.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace = 0f;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Gap between slices in dp.
     */
    public void setSliceSpace(float space) {
        // Kept in dp, while the library clamps the gap and converts it to pixels.
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * How far a selected slice moves outwards, in dp.
     */
    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
