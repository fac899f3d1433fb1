/*
 * Carries one flag that tells whether a cancel attempt succeeded.
 */
package com.zallato.partner.home.deliver.reservation.entity;

public class EventCancelRst {

    public boolean cancelSuccess;

    public EventCancelRst(boolean cancelSuccess) {
        this.cancelSuccess = cancelSuccess;
    }
}
