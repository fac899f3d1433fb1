/*
 * Both fields are public and mutable; the constructor copies the arguments in without validation.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the compact id in tag and, in count, the tab status that should open it.
 */
public class TagCount {

    public String tag;
    public int count;

    public TagCount(String tag, int count) {
        this.tag = tag;
        this.count = count;
    }
}
