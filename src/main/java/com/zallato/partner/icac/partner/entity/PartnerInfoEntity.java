/*
 * Builds the labelled rows of a partner's detail list. Each static factory makes a new instance,
 * sets an item name equal to its own code, sets a fixed label that ends in a full-width colon, and
 * stores the caller's value unchanged as the data. getItemType returns 1, which tells these rows
 * apart from PartnerTitleEntity rows, whose type is 0.
 */
package com.zallato.partner.icac.partner.entity;

public class PartnerInfoEntity extends BasePartnerEntity {

    /**
     * Fixed label text set by the factories; shown before infoData.
     */
    private String info;//标题文案
    private String infoData;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfoData() {
        return infoData;
    }

    public void setInfoData(String infoData) {
        this.infoData = infoData;
    }

    /**
     * Like every factory below, it does no checks, so a null or empty value is stored as given.
     */
    public static PartnerInfoEntity getHBBM(String HBBM) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName("HBBM");
        entity.setInfo("伙伴编码：");
        entity.setInfoData(HBBM);
        return entity;
    }

    public static PartnerInfoEntity getHBLX(String HBLX) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName("HBLX");
        entity.setInfo("伙伴类型：");
        entity.setInfoData(HBLX);
        return entity;
    }

    public static PartnerInfoEntity getLZLX(String LZLX) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName("LZLX");
        entity.setInfo("廉政类型：");
        entity.setInfoData(LZLX);
        return entity;
    }

    public static PartnerInfoEntity getHZLX(String HZLX) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName("HZLX");
        entity.setInfo("合作类型：");
        entity.setInfoData(HZLX);
        return entity;
    }

    public static PartnerInfoEntity getHZKSSJ(String HZKSSJ) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName("HZKSSJ");
        entity.setInfo("合作开始时间：");
        entity.setInfoData(HZKSSJ);
        return entity;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
