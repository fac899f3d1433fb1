/*
 * Holds nine int counters: one each for orders, products, contracts, punishments, discounts,
 * settlements and deliveries, plus examination records and honest tests. Each counter is a
 * primitive, so an unset one reads as 0 rather than null. The class offers only getters and
 * setters, with no summing or range checks.
 */
package com.zallato.partner.pub.entity;

public class MineBadgeEntity {
    /**
     * Primitive int, so when a value is absent the count stays 0 and cannot be told apart from a
     * true zero.
     */
    private int orderManagementCount;
    private int productManagementCount;
    private int contractManagementCount;
    private int punishmentManagementCount;
    private int discountManagementCount;
    private int settlementManagementCount;
    private int deliveryManagementCount;
    private int examinationRecordCount;
    private int honestTestCount;

    public int getHonestTestCount() {
		return honestTestCount;
	}

	/**
	 * Stores the value as given, and negative or very large numbers are not clamped.
	 */
	public void setHonestTestCount(int honestTestCount) {
		this.honestTestCount = honestTestCount;
	}

	public int getExaminationRecordCount() {
        return examinationRecordCount;
    }

    public void setExaminationRecordCount(int examinationRecordCount) {
        this.examinationRecordCount = examinationRecordCount;
    }

    public int getDeliveryManagementCount() {
        return deliveryManagementCount;
    }

    public void setDeliveryManagementCount(int deliveryManagementCount) {
        this.deliveryManagementCount = deliveryManagementCount;
    }

    public int getSettlementManagementCount() {
        return settlementManagementCount;
    }

    public void setSettlementManagementCount(int settlementManagementCount) {
        this.settlementManagementCount = settlementManagementCount;
    }

    public int getDiscountManagementCount() {
        return discountManagementCount;
    }

    public void setDiscountManagementCount(int discountManagementCount) {
        this.discountManagementCount = discountManagementCount;
    }

    public int getPunishmentManagementCount() {
        return punishmentManagementCount;
    }

    public void setPunishmentManagementCount(int punishmentManagementCount) {
        this.punishmentManagementCount = punishmentManagementCount;
    }

    public int getContractManagementCount() {
        return contractManagementCount;
    }

    public void setContractManagementCount(int contractManagementCount) {
        this.contractManagementCount = contractManagementCount;
    }

    public int getProductManagementCount() {
        return productManagementCount;
    }

    public void setProductManagementCount(int productManagementCount) {
        this.productManagementCount = productManagementCount;
    }

    public int getOrderManagementCount() {
        return orderManagementCount;
    }

    /**
     * Like every setter here, it overwrites the previous count rather than adding to it.
     */
    public void setOrderManagementCount(int orderManagementCount) {
        this.orderManagementCount = orderManagementCount;
    }

}
