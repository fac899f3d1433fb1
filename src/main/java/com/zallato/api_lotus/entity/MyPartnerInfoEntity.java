/*
 * Read-only data object for the partner info reply. It has only getters, so all values come from
 * the parsed response, and fields missing there stay 0 or null.
 */
package com.zallato.api_lotus.entity;

/**
 * The current company as the partner info API returns it: the user's role flags in it, its
 * contact and product counts, and the company record (pdcPartnerDTO).
 */
public class MyPartnerInfoEntity {

    private long partnerId;
    private String partnerName;
    private String partnerCode;
    /**
     * "0" means the user is the company's administrator.
     */
    private String adminFlag;
    /**
     * 1 means the user handles the company's finance.
     */
    private int financeFlag;
    private String contactPhone;
    private int productSize;
    /**
     * 1 means the company is a purchase partner.
     */
    private int purchasePartner;
    /**
     * The company record; null when the reply leaves it out.
     */
    private CompanyEntity pdcPartnerDTO;
    /**
     * Null when the reply carries no status object; a status left at 0 means the process has not
     * started.
     */
    private LotusStatusDTO lotusStatusDTO;

    /**
     * State of the company's integrity (lotus) process; a status above 0 means it has started.
     */
    public static class LotusStatusDTO {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    /**
     * adminFlag is text while the other flags are ints, so compare it with "0".equals(...) rather
     * than ==.
     */
    public String getAdminFlag() {
        return adminFlag;
    }

    public int getFinanceFlag() {
        return financeFlag;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getProductSize() {
        return productSize;
    }

    public int getPurchasePartner() {
        return purchasePartner;
    }

    public CompanyEntity getPdcPartnerDTO() {
        return pdcPartnerDTO;
    }

    public LotusStatusDTO getLotusStatusDTO() {
        return lotusStatusDTO;
    }
}
