package com.github.mikephil.charting.custom.a;

import java.util.Map;

/**
 * The result of analysing one series of raw rows: the value at each x position, and the marker
 * detail of each point keyed by the x position as text.
 */
public class d {

    private Map<Integer, Float> values;
    private Map<String, b.a_2> details;

    /**
     * Sets the values by x position.
     */
    public void a(Map<Integer, Float> values) {
        this.values = values;
    }

    /**
     * Sets the point details by x position text.
     */
    public void b(Map<String, b.a_2> details) {
        this.details = details;
    }

    /**
     * The values by x position; null when not set.
     */
    public Map<Integer, Float> a() {
        return values;
    }

    /**
     * The point details by x position text; null when not set.
     */
    public Map<String, b.a_2> b() {
        return details;
    }
}
