/*
 * With a null item only the tab changes; otherwise the NameCount is passed on so the list can open
 * it.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: index is the tab to select; item, when not null, is
 * re-posted as its own sticky event by the subscriber for the tab's list.
 */
public class IndexedRef {

    public int index;
    public NameCount item;

    public IndexedRef(int index, NameCount item) {
        this.index = index;
        this.item = item;
    }
}
