/*
 * Mutable bean for one standard record, with one getter and setter per field and no logic. The PDF
 * reference, codes and times are text, while the two status fields are raw ints whose meanings are
 * given in the class comment.
 */
package com.zallato.partner.home.mine.product.standard.entity;

/**
 * One standard of a product's standard library. partnerAppStatus: 0 disabled, 1 awaiting the
 * partner's confirmation, 2 awaiting use, other values in use. useStatus tells whether the
 * standard is new (0, 1, 2).
 */
public class StandardInfo {

    /**
     * A long, while partnerId and productGuid are text, so ids from different fields are compared
     * in different ways.
     */
    private long id;
    private String partnerId;
    private String productGuid;
    private String realStandardCode;
    private String standardPdf;
    private String useTime;
    /**
     * Unset reads 0, which is one of the listed values.
     */
    private int useStatus;
    /**
     * Any value other than 0, 1 and 2 counts as in use, so an unexpected code such as 5 or -1
     * falls into that case; unset reads 0, the disabled state.
     */
    private int partnerAppStatus;
    private String partnerConfirmTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getRealStandardCode() {
        return realStandardCode;
    }

    public void setRealStandardCode(String realStandardCode) {
        this.realStandardCode = realStandardCode;
    }

    public String getStandardPdf() {
        return standardPdf;
    }

    public void setStandardPdf(String standardPdf) {
        this.standardPdf = standardPdf;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getPartnerAppStatus() {
        return partnerAppStatus;
    }

    public void setPartnerAppStatus(int partnerAppStatus) {
        this.partnerAppStatus = partnerAppStatus;
    }

    public String getPartnerConfirmTime() {
        return partnerConfirmTime;
    }

    public void setPartnerConfirmTime(String partnerConfirmTime) {
        this.partnerConfirmTime = partnerConfirmTime;
    }
}
