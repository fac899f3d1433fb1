/*
 * duration holds a long id here, not a time span; the constructor only stores both values, without
 * checks.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the record id in duration and, in count, the list type tab that should open it.
 */
public class DurationCount {

    public long duration;
    public int count;

    public DurationCount(long duration, int count) {
        this.duration = duration;
        this.count = count;
    }
}
