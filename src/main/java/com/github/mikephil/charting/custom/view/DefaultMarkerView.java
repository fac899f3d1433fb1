/*
 * Chart marker inflated from a given layout. Each time an entry is touched, the owner fills the
 * marker's content through a MarkerContent callback, and the marker is then drawn with its bottom
 * centre on the touched point.
 */
package com.github.mikephil.charting.custom.view;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker built from a layout whose content the owner fills for the touched entry through the
 * callback. It is drawn centred above the touched point.
 */
public class DefaultMarkerView extends MarkerView {

    /**
     * May be null, in which case the layout is shown as inflated.
     */
    private final MarkerContent callback;

    public DefaultMarkerView(Context context, int layoutResource, MarkerContent callback) {
        super(context, layoutResource);
        this.callback = callback;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The content is filled first, so the size measured by the base class fits it.
        if (callback != null) {
            callback.fill(this, e, highlight);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 200 by 80 marker gets offset (-100, -80), so it sits centred above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    /**
     * Fills the marker view for the touched entry.
     */
    public interface MarkerContent {
        void fill(View markedView, Entry e, Highlight h);
    }
}
