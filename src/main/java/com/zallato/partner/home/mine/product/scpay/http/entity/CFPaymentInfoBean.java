/*
 * Mutable bean with one getter and setter per field and no logic of its own. Unset strings read
 * null and payParty reads 0. Because every image field has a setter, a newly uploaded image
 * reference can be written back into the same bean.
 */
package com.zallato.partner.home.mine.product.scpay.http.entity;

/**
 * 审厂付款信息（queryPartnerReceipt）: who pays (payParty 1: the partner pays itself), the
 * payment notification PDF, the time range that is inconvenient for the check and the uploaded
 * receipt / payment / invoice images.
 */
public class CFPaymentInfoBean {

    /**
     * Kept as a raw int, and only the value 1 has a stated meaning; an unset field reads 0, so it
     * never counts as the partner paying itself.
     */
    private int payParty;
    private String notificationUrl;
    /**
     * Start and end are separate strings with no parsing or order check, so a range whose end
     * comes before its start is stored as is.
     */
    private String nonTimeRangeStart;
    private String nonTimeRangeEnd;
    private String receiptImage;
    private String paymentImage;
    private String invoiceImage;

    public int getPayParty() {
        return payParty;
    }

    public void setPayParty(int payParty) {
        this.payParty = payParty;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getNonTimeRangeStart() {
        return nonTimeRangeStart;
    }

    public void setNonTimeRangeStart(String nonTimeRangeStart) {
        this.nonTimeRangeStart = nonTimeRangeStart;
    }

    public String getNonTimeRangeEnd() {
        return nonTimeRangeEnd;
    }

    public void setNonTimeRangeEnd(String nonTimeRangeEnd) {
        this.nonTimeRangeEnd = nonTimeRangeEnd;
    }

    public String getReceiptImage() {
        return receiptImage;
    }

    public void setReceiptImage(String receiptImage) {
        this.receiptImage = receiptImage;
    }

    public String getPaymentImage() {
        return paymentImage;
    }

    public void setPaymentImage(String paymentImage) {
        this.paymentImage = paymentImage;
    }

    public String getInvoiceImage() {
        return invoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        this.invoiceImage = invoiceImage;
    }
}
