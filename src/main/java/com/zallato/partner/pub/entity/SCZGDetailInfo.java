/*
 * Extends the rectification record with the check outcome and its issues, split into three lists
 * by progress. Every list holds the same issue type, so an issue's list tells its state, while
 * closeFlag and remark give its audit result. On an issue, only measure and finishTime have
 * setters; everything else is read-only as filled.
 */
package com.zallato.partner.pub.entity;

import java.util.List;

/**
 * A factory-check rectification (审厂整改) with its issues (GetSCZGDetailInfoReq): the record's
 * fields of SCZGInfo, the check result (examineResult, 3 = rectify within the deadline) and the
 * issues by state: waiting for rectification, waiting for audit, finished.
 */
public class SCZGDetailInfo extends SCZGInfo {

    /**
     * The class comment names only 3; other values are passed through unchanged.
     */
    private int examineResult;
    /**
     * Each of the three lists is null, not empty, when not filled, so check before iterating.
     */
    private List<RectifyDetailsBean> waitRectifyDetails;
    private List<RectifyDetailsBean> waitAuditDetails;
    private List<RectifyDetailsBean> finishDetails;

    public int getExamineResult() {
        return examineResult;
    }

    public List<RectifyDetailsBean> getWaitRectifyDetails() {
        return waitRectifyDetails;
    }

    public List<RectifyDetailsBean> getWaitAuditDetails() {
        return waitAuditDetails;
    }

    public List<RectifyDetailsBean> getFinishDetails() {
        return finishDetails;
    }

    /**
     * One issue found by the check and its rectification.
     */
    public static class RectifyDetailsBean {
        private long id;
        private String itemNo;
        private String examineFound;
        private String measure;
        private String finishTime;
        private String applyReceiptTime;
        /**
         * Audit of the rectification: null not audited yet, true passed, false rejected (remark
         * says why).
         */
        private Boolean closeFlag;
        private String remark;
        private String gmtModified;
        /**
         * Picture URLs after rectification, joined by commas.
         */
        private String receipt;

        public long getId() {
            return id;
        }

        public String getItemNo() {
            return itemNo;
        }

        public String getExamineFound() {
            return examineFound;
        }

        public String getMeasure() {
            return measure;
        }

        /**
         * Measure and finish time are the two editable parts of an issue; all other fields keep
         * the values they were filled with.
         */
        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getApplyReceiptTime() {
            return applyReceiptTime;
        }

        /**
         * Boxed so three states fit. Unboxing a null into a boolean throws NullPointerException,
         * so compare against Boolean.TRUE or Boolean.FALSE instead.
         */
        public Boolean getCloseFlag() {
            return closeFlag;
        }

        public String getRemark() {
            return remark;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        /**
         * Split on commas to get the single URLs; the value is null until filled.
         */
        public String getReceipt() {
            return receipt;
        }
    }
}
