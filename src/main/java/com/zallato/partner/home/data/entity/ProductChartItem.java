/*
 * Holds one product row of the product data list: name and barcode, budget use, labels, and the
 * month's daily chart rows. All values arrive from the server.
 */
package com.zallato.partner.home.data.entity;

import java.util.List;
import java.util.Map;

/**
 * One product of the product data list: its budget use and its daily chart rows for the month.
 */
public class ProductChartItem {

    private String productName;
    /**
     * Text, so any leading zeros are kept.
     */
    private String productBarCode;
    /** 预算占用百分比 0..100 */
    private int budgetPercentage;
    /** 已占用 */
    private String budgetFinished;
    /** 剩余 */
    private String budgetLeft;
    /**
     * Label texts for the row; their meaning is decided where they are shown.
     */
    private List<String> labels;
    /**
     * Daily rows of the month ("dateYmd" yyyyMMdd and "value"), drawn by the line chart.
     */
    private List<Map<String, String>> chart;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public int getBudgetPercentage() {
        return budgetPercentage;
    }

    /**
     * Callers should stay within the documented range, since a progress bar drawn from this value
     * expects it.
     */
    public void setBudgetPercentage(int budgetPercentage) {
        this.budgetPercentage = budgetPercentage;
    }

    public String getBudgetFinished() {
        return budgetFinished;
    }

    public void setBudgetFinished(String budgetFinished) {
        this.budgetFinished = budgetFinished;
    }

    public String getBudgetLeft() {
        return budgetLeft;
    }

    public void setBudgetLeft(String budgetLeft) {
        this.budgetLeft = budgetLeft;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * "value" is text and must be parsed before plotting. "dateYmd" is fixed-width, so the rows
     * sort correctly as strings.
     */
    public List<Map<String, String>> getChart() {
        return chart;
    }

    public void setChart(List<Map<String, String>> chart) {
        this.chart = chart;
    }
}
