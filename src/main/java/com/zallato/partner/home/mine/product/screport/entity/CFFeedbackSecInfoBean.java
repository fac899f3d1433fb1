/*
 * Mutable bean for the second-check record. The record carries an int id and a text finish time,
 * while each DetailsBean problem has a text id plus its measure, receipt photos and close flag.
 * Nothing here parses or checks values, so splitting receipt and parsing the time are left to
 * callers.
 */
package com.zallato.partner.home.mine.product.screport.entity;

import java.util.List;

/**
 * The rectification record for the second check (rectification feedback): its id, the planned
 * finish time ("yyyy-MM-dd HH:mm:ss") and the problems with their measures and receipt photos.
 */
public class CFFeedbackSecInfoBean {

    /**
     * An int here, while DetailsBean ids are text, so the record id and problem ids are compared
     * in different ways.
     */
    private int id;
    /**
     * Held as text; a parser needs the exact pattern, with a space between date and time and hours
     * in 24-hour form.
     */
    private String planFinishTime;
    private List<DetailsBean> details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One problem. receipt holds the uploaded photo URLs joined by commas; closeFlag marks a
     * problem already closed.
     */
    public static class DetailsBean {

        private String id;
        private String serialNo;
        private String examineFound;
        private String measure;
        /**
         * Splitting on commas gives one URL per piece, so "u1,u2" yields two; a null receipt must
         * be checked before splitting.
         */
        private String receipt;
        /**
         * Defaults to false, so a problem whose flag was never set counts as still open.
         */
        private boolean closeFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getExamineFound() {
            return examineFound;
        }

        public void setExamineFound(String examineFound) {
            this.examineFound = examineFound;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public boolean isCloseFlag() {
            return closeFlag;
        }

        public void setCloseFlag(boolean closeFlag) {
            this.closeFlag = closeFlag;
        }
    }
}
