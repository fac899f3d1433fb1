/*
 * Carries one public success flag, set by the constructor and still writable afterward.
 */
package com.zallato.partner.pub.entity;

/**
 * OEM订单确认结果通知
 */
public class EventOEMOrderConfirmRst {
    public boolean success;

    public EventOEMOrderConfirmRst(boolean success) {
        this.success = success;
    }
}
