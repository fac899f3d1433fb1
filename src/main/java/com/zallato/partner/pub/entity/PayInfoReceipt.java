/*
 * Holds one examination record with its receipt attachments: result, type, time, paying party,
 * status and a nested ReceiptBean, all plain fields behind getters and setters. The only logic is
 * getTypeString, which turns the numeric examineType into a Chinese label through a fixed switch.
 * Primitive fields read 0 when never set, so an unset examineType maps to the label for type 0.
 */
package com.zallato.partner.pub.entity;

public class PayInfoReceipt {
    private long id;
    private int examineResult;
    private String examineTime;
    /**
     * This class defines no payer codes; setPayParty stores any int as given.
     */
    private int payParty;
    private int examineType;
    private String gmtCreate;
    private int appExamineStatus;
    private String productName;
    /**
     * This field is null until setReceipt is called. getReceipt hands back the same object, not a
     * copy, so callers should check for null before reading its images.
     */
    private ReceiptBean receipt;//票据对象


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getExamineResult() {
        return examineResult;
    }

    public void setExamineResult(int examineResult) {
        this.examineResult = examineResult;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public int getPayParty() {
        return payParty;
    }

    public void setPayParty(int payParty) {
        this.payParty = payParty;
    }

    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getAppExamineStatus() {
        return appExamineStatus;
    }

    public void setAppExamineStatus(int appExamineStatus) {
        this.appExamineStatus = appExamineStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ReceiptBean getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptBean receipt) {
        this.receipt = receipt;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    /**
     * This field is declared after its accessors, which Java allows. It is a plain string field
     * that starts as null.
     */
    private String notificationUrl;

    /**
     * Codes 0 to 4 each get their own label, and any other value, negative or above 4, falls
     * through to the unknown-type label. For example, examineType 3 returns "调查审核" and 9 returns
     * "未知审核类型". SCFKInfo writes out the same mapping again, so a label change must be made in each
     * copy.
     */
    public String getTypeString() {
        switch (examineType) {
            case 0:
                return "新供应商/产品审核";
            case 1:
                return "年度审核";

            case 2:
                return "复查审核";
            case 3:
                return "调查审核";

            case 4:
                return "非通知审核";

            default:
                return "未知审核类型";
        }
    }

    /**
     * This is a static nested class, so a ReceiptBean can be created and filled on its own and
     * then attached with setReceipt. It holds no link back to the outer record.
     */
    public static class ReceiptBean {

        /**
         * This class never checks the tie to examination type 4 noted beside these fields. Both
         * ends are free strings, set independently of the outer examineType.
         */
        private String nonTimeRangeStart;//非通知审核的时间段起始时间，审核类型为4才需要
        private String nonTimeRangeEnd;//非通知审核的时间段结束时间，审核类型为4才需要
        private String receiptImage;//票据图片，选填
        private String paymentImage;//支付凭证图片，选填
        private String invoiceImage;//发票图片
        private String gmtCreate;//创建时间
        private String gmtModified;//修改时间
        private String auditReason;//审核异议的原因

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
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

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }
    }
}
