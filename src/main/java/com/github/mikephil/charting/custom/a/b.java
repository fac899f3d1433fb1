package com.github.mikephil.charting.custom.a;

import java.util.Map;

/**
 * What the marker shows for one series of AppLineChart: its title, its line colour, and the detail
 * of each point keyed by the point's x position as text.
 */
public class b {

    private final String title;
    private final int color;
    private final Map<String, a_2> details;

    public b(String title, int color, Map<String, a_2> details) {
        this.title = title;
        this.color = color;
        this.details = details;
    }

    /**
     * The series title.
     */
    public String a() {
        return title;
    }

    /**
     * The series line colour.
     */
    public int b() {
        return color;
    }

    /**
     * The point details, keyed by the x position as text ("0", "1", ...).
     */
    public Map<String, a_2> c() {
        return details;
    }

    /**
     * The detail of one point: its date text and its value text.
     */
    public static class a_2 {

        private final String date;
        private final String value;

        public a_2(String date, String value) {
            this.date = date;
            this.value = value;
        }

        /**
         * The date text of the point.
         */
        public String a() {
            return date;
        }

        /**
         * The value text of the point.
         */
        public String b() {
            return value;
        }
    }
}
