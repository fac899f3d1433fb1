/*
 * Serializable record of one rectification detail, read by ContentRVHolder for its measure and
 * reached by ContentSecRVHolder through RectifyEntity. Fields have bare getters and setters with
 * no checks, so strings and lists stay null and both flags stay false until they are set.
 */
package com.zallato.partner.home.mine.product.screport.entity;

import java.io.Serializable;
import java.util.List;

public class DetailsEntity implements Serializable {

    private String detailId;
    private String measure;
    private String finishTime;
    private boolean isUpload;
    /**
     * receipt and receiptUrl are independent lists; nothing here keeps their sizes or order in
     * step.
     */
    private List<String> receipt;
    private List<String> receiptUrl;
    private boolean closeFlag;

    public boolean isCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(boolean closeFlag) {
        this.closeFlag = closeFlag;
    }

    public List<String> getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(List<String> receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public List<String> getReceipt() {
        return receipt;
    }

    /**
     * Getter for the isUpload field; together with setUpload it forms a bean property named
     * upload.
     */
    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setReceipt(List<String> receipt) {
        this.receipt = receipt;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

}
