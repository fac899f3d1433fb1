/*
 * Carries a partner's process details as boxed fields with plain accessor pairs and no logic.
 * CompanyEntity holds one through lotusProcessDTO, and every field stays null until it is set.
 */
package com.zallato.api_lotus.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes it, and earlier serialized copies then fail to deserialize.
 */
public class LotusProcessDTO implements Serializable {

    private Long partnerId;
    private String partnerName;
    private String changeReason;
    private String submitUser;
    /**
     * An Integer here, while CompanyEntity keeps its lotusTypeCode as a digit string.
     */
    private Integer lotusType;
    private String reliefTypeId;
    private Integer cooperationAmount;

    public Long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Integer getLotusType() {
        return lotusType;
    }

    public void setLotusType(Integer lotusType) {
        this.lotusType = lotusType;
    }

    public String getReliefTypeId() {
        return reliefTypeId;
    }

    public void setReliefTypeId(String reliefTypeId) {
        this.reliefTypeId = reliefTypeId;
    }

    public Integer getCooperationAmount() {
        return cooperationAmount;
    }

    public void setCooperationAmount(Integer cooperationAmount) {
        this.cooperationAmount = cooperationAmount;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getSubmitUser() {
        return submitUser;
    }

    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }
}
