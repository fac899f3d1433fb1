/*
 * Both public fields are stored as passed; nothing checks that count is a real tab status.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the item id in name and, in count, the tab status that should open it.
 */
public class NameCount {

    public String name;
    public int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
