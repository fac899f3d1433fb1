/*
 * Result holder for analysing one series of raw rows, pairing each x position's value with its
 * marker detail.
 */
package com.github.mikephil.charting.custom;

import java.util.Map;

/**
 * The result of analysing one series of raw rows: the value at each x position, and the marker
 * detail of each point keyed by the x position as text.
 */
public class RecordAnalysis {

    private Map<Integer, Float> values;
    /**
     * Keyed by the same positions as values, but as text: the value at x 2 sits under key 2 in
     * values, and its detail sits under "2" here.
     */
    private Map<String, MarkerSeries.Point> details;

    /**
     * Sets the values by x position.
     */
    public void setValues(Map<Integer, Float> values) {
        this.values = values;
    }

    /**
     * Sets the point details by x position text.
     */
    public void setPoints(Map<String, MarkerSeries.Point> details) {
        this.details = details;
    }

    /**
     * The values by x position; null when not set.
     */
    public Map<Integer, Float> getValues() {
        return values;
    }

    /**
     * The point details by x position text; null when not set.
     */
    public Map<String, MarkerSeries.Point> getPoints() {
        return details;
    }
}
