/*
 * Describes one reservation line: an id, two double quantities, a production date as text, and a
 * ChooserConfig2 selection. Each getter and setter stores or returns its value unchanged.
 */
package com.zallato.partner.home.deliver.reservation.entity;

import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;

public class ReservationInfoItem {

    private String id;//id
    private double purchaseNumTotal;
    /**
     * Both quantities default to 0.0 when unset; nothing checks that promissoryBoxNum stays within
     * purchaseNumTotal.
     */
    private double promissoryBoxNum;
    private String promissoryProductionDate;
    /**
     * Stored by reference and null until set; its accessors drop the underscore and use the name
     * selectedDateItem.
     */
    private ChooserConfig2 _selectedDateItem;

    public ChooserConfig2 getSelectedDateItem() {
        return _selectedDateItem;
    }

    public void setSelectedDateItem(ChooserConfig2 selectedDateItem) {
        _selectedDateItem = selectedDateItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPurchaseNumTotal() {
        return purchaseNumTotal;
    }

    public void setPurchaseNumTotal(double purchaseNumTotal) {
        this.purchaseNumTotal = purchaseNumTotal;
    }

    public double getPromissoryBoxNum() {
        return promissoryBoxNum;
    }

    public void setPromissoryBoxNum(double promissoryBoxNum) {
        this.promissoryBoxNum = promissoryBoxNum;
    }

    public String getPromissoryProductionDate() {
        return promissoryProductionDate;
    }

    public void setPromissoryProductionDate(String promissoryProductionDate) {
        this.promissoryProductionDate = promissoryProductionDate;
    }

}
