// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The description text of a chart.
package com.github.mikephil.charting.components;

/**
 * A text drawn in the lower right corner of a chart when it is enabled and not empty.
 */
public class Description extends ComponentBase {

    /**
     * This stub starts with no text, unlike MPAndroidChart, which starts with "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
