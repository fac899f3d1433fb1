/*
 * Stores both values as given: key holds a product guid string and count a tab number.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the product guid in key; count is the tab it belongs to.
 */
public class KeyCount {

    public String key;
    public int count;

    public KeyCount(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
