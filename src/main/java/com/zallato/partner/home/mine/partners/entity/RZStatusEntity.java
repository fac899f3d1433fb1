/*
 * Status record that GetRZStatusReq delivers and AdmissionTrainPresenter passes to the view. It
 * holds a product-access flag, a pay party, several stage statuses, an audit result and two ids.
 * It has only getters and setters, with no logic or validation.
 */
package com.zallato.partner.home.mine.partners.entity;

public class RZStatusEntity {

    /**
     * A primitive, so it is false when the response omits it.
     */
    private boolean productAccess;
    /**
     * Defaults to 0 when absent, like standardLibraryConfirmStatus.
     */
    private int payParty;
    /**
     * The stage statuses from here through rectificationStatus are boxed Integer, so each can be
     * null when absent; unboxing a null one into an int throws NullPointerException.
     */
    private Integer standardStatus;
    private Integer lotusStatus;
    private Integer trainStatus;
    private Integer examineReceiptStatus;
    private Integer rectificationStatus;
    /**
     * Null until set, so callers must check it before reading it.
     */
    private AuditResultEntity auditResult;
    /**
     * The long ids default to 0 when unset, so 0 cannot be told apart from a real id of 0.
     */
    private long rectificationId;
    private int standardLibraryConfirmStatus;
    private long examineOrderId;


    public long getRectificationId() {
        return rectificationId;
    }

    public void setRectificationId(long rectificationId) {
        this.rectificationId = rectificationId;
    }

    public long getExamineOrderId() {
        return examineOrderId;
    }

    public void setExamineOrderId(long examineOrderId) {
        this.examineOrderId = examineOrderId;
    }

    public int getStandardLibraryConfirmStatus() {
        return standardLibraryConfirmStatus;
    }

    public void setStandardLibraryConfirmStatus(int standardLibraryConfirmStatus) {
        this.standardLibraryConfirmStatus = standardLibraryConfirmStatus;
    }

    public boolean isProductAccess() {
        return productAccess;
    }

    public void setProductAccess(boolean productAccess) {
        this.productAccess = productAccess;
    }

    /**
     * May return null; compare with equals or null-check before unboxing.
     */
    public Integer getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(Integer standardStatus) {
        this.standardStatus = standardStatus;
    }

    public int getPayParty() {
        return payParty;
    }

    public void setPayParty(int payParty) {
        this.payParty = payParty;
    }

    public AuditResultEntity getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(AuditResultEntity auditResult) {
        this.auditResult = auditResult;
    }

    public Integer getLotusStatus() {
        return lotusStatus;
    }

    public void setLotusStatus(Integer lotusStatus) {
        this.lotusStatus = lotusStatus;
    }

    public Integer getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(Integer trainStatus) {
        this.trainStatus = trainStatus;
    }

    public Integer getExamineReceiptStatus() {
        return examineReceiptStatus;
    }

    public void setExamineReceiptStatus(Integer examineReceiptStatus) {
        this.examineReceiptStatus = examineReceiptStatus;
    }

    public Integer getRectificationStatus() {
        return rectificationStatus;
    }

    public void setRectificationStatus(Integer rectificationStatus) {
        this.rectificationStatus = rectificationStatus;
    }
}
