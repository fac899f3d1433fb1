/*
 * Holds one member row of the partner detail list. The fixed item type lets a multi-type adapter
 * from the quick adapter library choose the member layout.
 */
package com.zallato.lotusCloud.module.partner.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A member row of the partner detail list (item type 2): a member's name, or the "add member"
 * entry when add is true.
 */
public class PartnerMemberEntity implements MultiItemEntity {
    private String name;
    private boolean add;

    public String getName() {
        return name;
    }

    public boolean isAdd() {
        return add;
    }

    @Override
    public int getItemType() {
        // The adapter maps this 2 to the member layout, so no other row type in the same list may
        // also use 2.
        return 2;
    }
}
