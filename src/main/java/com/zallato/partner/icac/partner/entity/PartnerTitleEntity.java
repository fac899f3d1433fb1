/*
 * Builds the heading rows of the partner list. Each factory sets an item name equal to its code
 * and a display text, and getItemType returns 0, which sets these rows apart from the type-1 rows
 * of PartnerInfoEntity.
 */
package com.zallato.partner.icac.partner.entity;

public class PartnerTitleEntity extends BasePartnerEntity {

    private String data;//名称

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static PartnerTitleEntity getHBMC(String HBMC) {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName("HBMC");
        entity.setData(HBMC);
        return entity;
    }

    public static PartnerTitleEntity getHZMC(String HZMC) {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName("HZMC");
        entity.setData(HZMC);
        return entity;
    }

    /**
     * Unlike the other two factories, it takes no argument and always uses the same fixed text.
     */
    public static PartnerTitleEntity getXMCY() {
        PartnerTitleEntity entity = new PartnerTitleEntity();
        entity.setItemName("XMCY");
        entity.setData("项目成员");
        return entity;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
