/*
 * Immutable description of one series for the chart marker: its title, its line colour, and a map
 * from the x position, written as text, to a Point holding that point's date and value texts.
 */
package com.github.mikephil.charting.custom;

import java.util.Map;

/**
 * What the marker shows for one series of AppLineChart: its title, its line colour, and the detail
 * of each point keyed by the point's x position as text.
 */
public class MarkerSeries {

    private final String title;
    private final int color;
    /**
     * Kept by reference as passed, so later changes to the caller's map show up through getPoints;
     * the map itself may be null.
     */
    private final Map<String, Point> details;

    public MarkerSeries(String title, int color, Map<String, Point> details) {
        this.title = title;
        this.color = color;
        this.details = details;
    }

    /**
     * The series title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The series line colour.
     */
    public int getColor() {
        return color;
    }

    /**
     * The point details, keyed by the x position as text ("0", "1", ...).
     */
    public Map<String, Point> getPoints() {
        return details;
    }

    /**
     * The detail of one point: its date text and its value text.
     */
    public static class Point {

        private final String date;
        private final String value;

        /**
         * Both texts are stored as given, null included.
         */
        public Point(String date, String value) {
            this.date = date;
            this.value = value;
        }

        /**
         * The date text of the point.
         */
        public String getDate() {
            return date;
        }

        /**
         * The value text of the point.
         */
        public String getValue() {
            return value;
        }
    }
}
