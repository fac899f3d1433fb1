/*
 * Holds three SettlementStatisticsInfo values in the fields unSettlement, settlementing and
 * settlemented. Each starts null and stays null until its setter runs, so readers must check every
 * getter's result before use.
 */
package com.zallato.partner.home.mine.settlement.entity;

public class SettlementStatisticsInfoRsp {
    private SettlementStatisticsInfo unSettlement;

    private SettlementStatisticsInfo settlementing;

    private SettlementStatisticsInfo settlemented;

    public SettlementStatisticsInfo getUnSettlement() {
        return unSettlement;
    }

    public void setUnSettlement(SettlementStatisticsInfo unSettlement) {
        this.unSettlement = unSettlement;
    }

    public SettlementStatisticsInfo getSettlementing() {
        return settlementing;
    }

    public void setSettlementing(SettlementStatisticsInfo settlementing) {
        this.settlementing = settlementing;
    }

    public SettlementStatisticsInfo getSettlemented() {
        return settlemented;
    }

    public void setSettlemented(SettlementStatisticsInfo settlemented) {
        this.settlemented = settlemented;
    }
}
