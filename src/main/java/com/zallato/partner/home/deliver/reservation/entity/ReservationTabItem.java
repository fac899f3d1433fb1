/*
 * Holds the mutable title of one reservation status tab; the constructor sets it and the setter
 * can replace it later.
 */
package com.zallato.partner.home.deliver.reservation.entity;

/**
 * One status tab of the reservation list; the title is the tab text.
 */
public class ReservationTabItem {

    private String title;

    public ReservationTabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
