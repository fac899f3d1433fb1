/*
 * Mutable report record: productDate, auditStatus and the attachment string can be set, while id
 * and auditReason have getters only. getAuditStatusString turns the status code into its Chinese
 * label for display.
 */
package com.zallato.partner.pub.entity;

/**
 * A spot-check (抽查检查) report of a product (GetCCJCReportListReq). auditStatus: 0 under review,
 * 1 passed, 2 rejected (may be submitted again, auditReason says why). reportAccessories holds
 * the attachment URLs joined by commas.
 */
public class CCJCReportInfo {

    private long id;
    private String productDate;
    private int auditStatus;
    private String auditReason;
    private String reportAccessories;

    public long getId() {
        return id;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Maps the code to the label of the matching state in the class comment; for example, 2 gives
     * the rejected label.
     */
    public String getAuditStatusString() {
        switch (auditStatus) {
            case 0:
                return "审核中";
            case 1:
                return "审核通过";
            case 2:
                return "审核不通过";
            // Any other code, such as 3 or -1, gives the unknown label instead of failing.
            default:
                return "未知";
        }
    }

    public String getAuditReason() {
        return auditReason;
    }

    public String getReportAccessories() {
        return reportAccessories;
    }

    public void setReportAccessories(String reportAccessories) {
        this.reportAccessories = reportAccessories;
    }
}
