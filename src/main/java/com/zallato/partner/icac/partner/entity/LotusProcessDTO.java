/*
 * Carries the data for one change to a partner's integrity status, identified by partner id and
 * name and explained by a reason and a submitter. It is a plain bean: each private field has a
 * getter and setter, and nothing validates or derives values. CompanyEntity holds one in its
 * lotusProcessDTO field.
 */
package com.zallato.partner.icac.partner.entity;

import java.io.Serializable;

/**
 * Every field is a boxed type or a String, so each reads as null until its setter runs; for
 * example getLotusType() on a fresh instance returns null, not 0.
 */
public class LotusProcessDTO implements Serializable{
    /**
     * 伙伴ID
     */
    private Long partnerId ;
    /**
     * 伙伴名称
     */
    private String partnerName ;
    /**
     * 廉政类型（可履行完整、不可履行完整）
     */
    private Integer lotusType ;
    /**
     * 救济类型ID
     */
    private String reliefTypeId ;
    /**
     * 合作供应商数量
     */
    private Integer cooperationAmount ;
    /**
     * 廉政状态变更原因
     */
    private String changeReason ;
    /**
     * 提交人
     */
    private String submitUser ;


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
