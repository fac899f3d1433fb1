/*
 * Label-and-value list item. Each static factory sets one info-row key from the base class, stores
 * a fixed label ending in a full-width colon as info, and stores the caller's text as infoData.
 * Every item reports type 1, so itemName is what tells rows of different kinds apart.
 */
package com.zallato.lotusCloud.module.partner.entity;

/**
 * 通用信息Item
 */
public class PartnerInfoEntity extends BasePartnerEntity {
    /**
     * info is the fixed label set by the factory, and infoData is the value shown beside it.
     * infoData holds whatever the caller passes, including null.
     */
    private String info;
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
     * Each factory creates a new instance, so items built from the same key never share state. The
     * five factories differ only in key and label text.
     */
    public static PartnerInfoEntity getHBBM(String infoData) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName(HBBM);
        entity.setInfo("伙伴编码：");
        entity.setInfoData(infoData);
        return entity;
    }

    public static PartnerInfoEntity getHBLX(String infoData) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName(HBLX);
        entity.setInfo("伙伴类型：");
        entity.setInfoData(infoData);
        return entity;
    }

    public static PartnerInfoEntity getLZLX(String infoData) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName(LZLX);
        entity.setInfo("廉洁类型：");
        entity.setInfoData(infoData);
        return entity;
    }

    public static PartnerInfoEntity getHZLX(String infoData) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName(HZLX);
        entity.setInfo("合作类型：");
        entity.setInfoData(infoData);
        return entity;
    }

    public static PartnerInfoEntity getHZKSSJ(String infoData) {
        PartnerInfoEntity entity = new PartnerInfoEntity();
        entity.setItemName(HZKSSJ);
        entity.setInfo("合作开始时间：");
        entity.setInfoData(infoData);
        return entity;
    }


    /**
     * All info rows share type 1 whatever their key. Callers that need a specific row must compare
     * itemName against the key constants.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
