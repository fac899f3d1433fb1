package com.zallato.lotusCloud.module.partner.entity;

/**
 * A company the logged-in user belongs to, as the partner list API returns it.
 */
public class MyPartnerEntity {
    private long partnerId;
    private String partnerName;
    private String partnerCode;
    private String typeCodeName;

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }
}
