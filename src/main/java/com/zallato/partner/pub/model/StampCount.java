/*
 * Holds a long settlement id and a tab type; both are public, non-final and stored exactly as
 * passed.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the settlement id in stamp and, in count, the tab type that should open it.
 */
public class StampCount {

    public long stamp;
    public int count;

    public StampCount(long stamp, int count) {
        this.stamp = stamp;
        this.count = count;
    }
}
