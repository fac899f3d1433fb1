/*
 * Base list item for a multi-type adapter: an item name, normally one of the key constants below,
 * plus the view type the adapter asks for. The base reports -1, and PartnerFileEntity overrides it
 * with 3.
 */
package com.zallato.partner.icac.partner.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BasePartnerEntity implements MultiItemEntity {

    public static final String YYZZ = "YYZZ";
    public static final String LZWJ = "LZWJ";
    public static final String HBLX = "HBLX";

    public static final String SPSCXKZ = "SPSCXKZ";

    public static final String HZMC = "HZMC";
    public static final String HBMC = "HBMC";
    public static final String HBBM = "HBBM";
    public static final String HZLX = "HZLX";
    public static final String HZKSSJ = "HZKSSJ";

    public static final String XMCY = "XMCY";


    /**
     * Starts as "" so an unset name reads as empty, not null.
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
        return -1;
    }
}
