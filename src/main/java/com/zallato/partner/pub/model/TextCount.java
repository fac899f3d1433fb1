/*
 * The one-argument constructor delegates with count 0, so new TextCount("7") targets page position
 * 0 for item id "7".
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the item id in text and, in count, the page position that should open it.
 */
public class TextCount {

    public String text;
    public int count;

    public TextCount(String text) {
        this(text, 0);
    }

    public TextCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
