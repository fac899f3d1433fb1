/*
 * The constructor stores both fields unchecked. Since only 1 selects shipments, a count of 0, 2 or
 * a negative number all lead to inspections.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the delivery bill code in title; count 1 is the shipment list, any other the inspection list.
 */
public class TitleCount {

    public String title;
    public int count;

    public TitleCount(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
