package com.github.mikephil.charting.custom.a;

import com.github.mikephil.charting.data.Entry;

import java.util.List;
import java.util.Map;

/**
 * One series of raw chart rows for AppLineChart: its title, its id, the rows as received from the
 * server, and the entries the chart built from them.
 */
public class a_2 {

    private String title;
    private String id;
    private List<Map<String, String>> rows;
    private List<Entry> entries;

    /**
     * Sets the series title, used as the data set label and in the marker.
     */
    public void a(String title) {
        this.title = title;
    }

    /**
     * Sets the series id.
     */
    public void b(String id) {
        this.id = id;
    }

    /**
     * Sets the raw rows of this series.
     */
    public void c(List<Map<String, String>> rows) {
        this.rows = rows;
    }

    /**
     * The series title.
     */
    public String c() {
        return title;
    }

    /**
     * The raw rows of this series; may be null.
     */
    public List<Map<String, String>> e() {
        return rows;
    }

    /**
     * Keeps the entries the chart built for this series.
     */
    public void b(List<Entry> entries) {
        this.entries = entries;
    }
}
