/*
 * Holds one partner's identity and five float scores for after-sales service, economic indicators,
 * supply, quality and management support. Each score is 0.0 until set and is stored without range
 * checks.
 */
package com.zallato.partner.pub.entity;

public class MineServeGrade {
    /**
     * Kept as a String here, unlike the long partnerId in CompanyStandardInfo, so comparing the
     * two needs a conversion.
     */
    private String partnerId;
    private String partnerCode;//伙伴编号
    private String partnerName;//伙伴名称
    /**
     * A float keeps about seven significant digits, so a score such as 4.35 is stored as the
     * nearest float and shows as 4.349999904632568 once widened to double.
     */
    private float afterSale;//售后服务
    private float economic;//经济指标
    private float supply;//供货
    private float quality;//品质
    private float support;//管理支持

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public float getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(float afterSale) {
        this.afterSale = afterSale;
    }

    public float getEconomic() {
        return economic;
    }

    public void setEconomic(float economic) {
        this.economic = economic;
    }

    public float getSupply() {
        return supply;
    }

    public void setSupply(float supply) {
        this.supply = supply;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public float getSupport() {
        return support;
    }

    public void setSupport(float support) {
        this.support = support;
    }
}
