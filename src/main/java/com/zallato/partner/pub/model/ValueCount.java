/*
 * Stores the punish item id string and its tab as given; both fields stay public and writable.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the punish item id in value; count is the tab it belongs to.
 */
public class ValueCount {

    public String value;
    public int count;

    public ValueCount(String value, int count) {
        this.value = value;
        this.count = count;
    }
}
