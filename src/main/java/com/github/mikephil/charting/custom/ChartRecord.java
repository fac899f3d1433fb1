/*
 * Mutable holder for one series of AppLineChart. The caller sets the title, id and raw rows, and
 * the chart stores the entries it built from those rows through setEntries. All fields start null
 * and are kept by reference, not copied.
 */
package com.github.mikephil.charting.custom;

import com.github.mikephil.charting.data.Entry;

import java.util.List;
import java.util.Map;

/**
 * One series of raw chart rows for AppLineChart: its title, its id, the rows as received from the
 * server, and the entries the chart built from them.
 */
public class ChartRecord {

    private String title;
    private String id;
    /**
     * Each row is a map of string keys to string values, stored exactly as given; this class does
     * not interpret them.
     */
    private List<Map<String, String>> rows;
    private List<Entry> entries;

    /**
     * Sets the series title, used as the data set label and in the marker.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the series id.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the raw rows of this series.
     */
    public void setRows(List<Map<String, String>> rows) {
        this.rows = rows;
    }

    /**
     * The series title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The raw rows of this series; may be null.
     */
    public List<Map<String, String>> getRows() {
        return rows;
    }

    /**
     * Keeps the entries the chart built for this series.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }
}
