/*
 * Mutable bean holding an audit outcome as a raw int and a text opinion; an unset result reads 0,
 * which is the same value as not passed.
 */
package com.zallato.partner.home.mine.partners.entity;

/**
 * Result of an audit: auditResult 1 is passed, 0 is not passed; auditOpinion is the auditor's
 * opinion.
 */
public class AuditResultEntity {

    private int auditResult;
    private String auditOpinion;

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }
}
