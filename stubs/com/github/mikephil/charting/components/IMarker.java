// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. The view shown over a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Content drawn over the chart at a highlighted value.
 */
public interface IMarker {

    /**
     * Updates the content for the highlighted entry; called before each draw.
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the content at the given point of the chart.
     */
    void draw(Canvas canvas, float posX, float posY);
}
