/*
 * A null tag means only a tab switch; a non-null TagCount is forwarded so the tab's list can open
 * it.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: index is the tab to select; tag, when not null, is
 * re-posted as its own sticky event by the subscriber for the tab's list.
 */
public class IndexedTag {

    public int index;
    public TagCount tag;

    public IndexedTag(int index, TagCount tag) {
        this.index = index;
        this.tag = tag;
    }
}
