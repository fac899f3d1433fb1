/*
 * Holds the mutable title of one shipment status tab, set when the tab is built and replaceable
 * through the setter.
 */
package com.zallato.partner.home.deliver.shipment.entity;

/**
 * One status tab of the shipment list; the title is the tab text.
 */
public class ShipmentTabItem {

    private String title;

    public ShipmentTabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
