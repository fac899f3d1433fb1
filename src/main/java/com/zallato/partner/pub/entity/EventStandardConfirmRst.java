/*
 * Carries one public success flag, set by the constructor and still writable afterward.
 */
package com.zallato.partner.pub.entity;

/**
 * 标准确认结果通知
 */
public class EventStandardConfirmRst {
    public boolean success;

    public EventStandardConfirmRst(boolean success) {
        this.success = success;
    }
}
