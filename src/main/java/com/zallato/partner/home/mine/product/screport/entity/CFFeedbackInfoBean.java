/*
 * Mutable bean for one rectification record. The record owns a list of DetailsBean problems, each
 * with its own id and serial number, and an AuditResultEntity that stays null until an audit
 * exists. Callers reading the outcome must check getAuditResult() for null before asking it for
 * its result.
 */
package com.zallato.partner.home.mine.product.screport.entity;

import com.zallato.partner.home.mine.partners.entity.AuditResultEntity;

import java.util.List;

/**
 * A factory-check rectification record (queryRectification): its id, the problems found
 * (details) and, once audited, the audit result.
 */
public class CFFeedbackInfoBean {

    private String id;
    /**
     * Stored as given; a record with no problems may leave this null or empty, so callers
     * iterating it must check first.
     */
    private List<DetailsBean> details;
    private AuditResultEntity auditResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public AuditResultEntity getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(AuditResultEntity auditResult) {
        this.auditResult = auditResult;
    }

    /**
     * One problem found in the factory check; measure is the planned rectification the partner
     * fills in.
     */
    public static class DetailsBean {

        private String id;
        /**
         * serialNo is text, so sorting by it compares strings, and "10" comes before "9".
         */
        private String serialNo;
        private String examineFound;
        /**
         * Setting measure only changes this bean; the server sees it only when a caller sends the
         * bean back.
         */
        private String measure;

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
    }
}
