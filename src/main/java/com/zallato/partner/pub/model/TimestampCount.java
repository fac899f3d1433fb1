/*
 * timestamp holds a long record id and count holds the tab; both are stored as passed, with no
 * range check.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the record id in timestamp and, in count, the tab that should open it.
 */
public class TimestampCount {

    public long timestamp;
    public int count;

    public TimestampCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
