// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library, not served by any
// registry): an item that tells BaseMultiItemQuickAdapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
