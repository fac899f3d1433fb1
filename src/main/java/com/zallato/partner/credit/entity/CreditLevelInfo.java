/*
 * Holds one credit level's settings: a code, a level name and number, a partner name, and a
 * monthly interest rate and a support quota, each kept in both String and double form. It is a
 * plain mutable bean with getters and setters and, unlike CreditInfo, is not Parcelable.
 */
package com.zallato.partner.credit.entity;

public class CreditLevelInfo {

    private long id;
    private String reputationCode;
    private String reputationLevelName;
    /**
     * The String and double forms of each value are set separately, and nothing here converts one
     * to the other or keeps them equal, so callers that change one should change both.
     */
    private String monthlyInterestRate;
    private double monthlyInterestRateValue;
    private String financialSupportQuota;
    private double financialSupportQuotaValue;
    /**
     * This int level has no range check and is kept apart from the display name in
     * reputationLevelName.
     */
    private int reputationLevel;
    private String partnerName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReputationLevelName() {
        return reputationLevelName;
    }

    public void setReputationLevelName(String reputationLevelName) {
        this.reputationLevelName = reputationLevelName;
    }

    public String getReputationCode() {
        return reputationCode;
    }

    public void setReputationCode(String reputationCode) {
        this.reputationCode = reputationCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public int getReputationLevel() {
        return reputationLevel;
    }

    public void setReputationLevel(int reputationLevel) {
        this.reputationLevel = reputationLevel;
    }

    public String getMonthlyInterestRate() {
        return monthlyInterestRate;
    }

    public void setMonthlyInterestRate(String monthlyInterestRate) {
        this.monthlyInterestRate = monthlyInterestRate;
    }

    public double getMonthlyInterestRateValue() {
        return monthlyInterestRateValue;
    }

    public void setMonthlyInterestRateValue(double monthlyInterestRateValue) {
        this.monthlyInterestRateValue = monthlyInterestRateValue;
    }

    public String getFinancialSupportQuota() {
        return financialSupportQuota;
    }

    public void setFinancialSupportQuota(String financialSupportQuota) {
        this.financialSupportQuota = financialSupportQuota;
    }

    /**
     * Returns 0.0 when never set, unlike the String getters, which return null.
     */
    public double getFinancialSupportQuotaValue() {
        return financialSupportQuotaValue;
    }

    public void setFinancialSupportQuotaValue(double financialSupportQuotaValue) {
        this.financialSupportQuotaValue = financialSupportQuotaValue;
    }
}
