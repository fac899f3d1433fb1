/*
 * size holds a string id; a count other than 0 or 1 is stored as given but has no meaning listed
 * here.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the item id in size; count 0 is the application page, 1 the result page.
 */
public class SizeCount {

    public String size;
    public int count;

    public SizeCount(String size, int count) {
        this.size = size;
        this.count = count;
    }
}
