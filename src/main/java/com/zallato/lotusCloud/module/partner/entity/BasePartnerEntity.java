/*
 * Base item for a multi-type list. Each subclass stores one of the string constants below as its
 * itemName key and reports a fixed item type. The constants fall into three groups: title keys,
 * info-row keys and file keys. Each group is used by the factories of one subclass.
 */
package com.zallato.lotusCloud.module.partner.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BasePartnerEntity implements MultiItemEntity {
    public static final String HBMC = "HBMC";
    public static final String HZMC = "HZMC";
    public static final String XMCY = "XMCY";

    public static final String HBBM = "HBBM";
    public static final String HBLX = "HBLX";
    public static final String LZLX = "LZLX";
    public static final String HZLX = "HZLX";
    public static final String HZKSSJ = "HZKSSJ";

    public static final String YYZZ = "YYZZ";
    public static final String LZWJ = "LZWJ";
    public static final String SPSCXKZ = "SPSCXKZ";


    /**
     * Starts as an empty string rather than null, so getItemName never returns null unless a
     * caller sets null.
     */
    String itemName = "";

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    @Override
    public int getItemType() {
        // -1 matches none of the subclass types 0, 1 and 3.
        return -1;
    }
}
