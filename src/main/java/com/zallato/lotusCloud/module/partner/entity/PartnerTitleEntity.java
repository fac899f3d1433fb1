/*
 * Header list item of type 0. Its factories set a title key from the base class and put text into
 * data: the caller's text, or a fixed label for XMCY.
 */
package com.zallato.lotusCloud.module.partner.entity;

/**
 * 抬头Item
 */
public class PartnerTitleEntity extends BasePartnerEntity {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public static PartnerTitleEntity getHBMC(String data) {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName(HBMC);
        // Assigns the field directly rather than through setData. The result is the same.
        entity.data = data;
        return entity;
    }

    public static PartnerTitleEntity getHZMC(String data) {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName(HZMC);
        entity.data = data;
        return entity;
    }

    /**
     * Takes no argument because this header's text is fixed.
     */
    public static PartnerTitleEntity getXMCY() {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName(XMCY);
        entity.data = "项目成员";
        return entity;
    }

    @Override
    public int getItemType() {
        // Type 0 marks headers, separate from info rows (1) and file rows (3).
        return 0;
    }
}
