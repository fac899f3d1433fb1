/*
 * Holds one product analysis. Each indicator's key is also a column name in the chart rows, so the
 * chart for a chosen indicator is read by looking up that key in every row. Both the chart and
 * structure rows are string maps; numbers arrive as text and must be parsed before drawing.
 */
package com.zallato.partner.home.data.entity;

import java.util.List;
import java.util.Map;

/**
 * Analysis of one product (question goods, bad comments, region distribution): the indicators,
 * the daily trend rows and the structure rows of the pie chart and the list.
 */
public class ProductAnalyzeData {

    /**
     * Indicator tabs. Each indicator's key names the column of the chart rows it is drawn from.
     */
    private List<AnalyzeIndicator> overview;
    /**
     * Daily rows: "dateYmd" (yyyyMMdd) plus one value per indicator key.
     */
    private List<Map<String, String>> chart;
    /**
     * Pie/list rows with "title" and "value".
     */
    private List<Map<String, String>> structure;

    public List<AnalyzeIndicator> getOverview() {
        return overview;
    }

    public void setOverview(List<AnalyzeIndicator> overview) {
        this.overview = overview;
    }

    /**
     * Example: for an indicator with key "sales", row.get("sales") gives that day's value as text,
     * or null if the row lacks it.
     */
    public List<Map<String, String>> getChart() {
        return chart;
    }

    public void setChart(List<Map<String, String>> chart) {
        this.chart = chart;
    }

    /**
     * Each row's "value" is text. Parse it before computing pie shares.
     */
    public List<Map<String, String>> getStructure() {
        return structure;
    }

    public void setStructure(List<Map<String, String>> structure) {
        this.structure = structure;
    }

    /**
     * One indicator tab: key selects the chart column, title is the tab label, and value is the
     * text shown.
     */
    public static class AnalyzeIndicator {
        /**
         * Must match a key in the chart rows, or the chart for this indicator has no points.
         */
        private String key;
        private String title;
        /**
         * Shown as sent, with no parsing.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
