/*
 * File-status list item. Each factory tags the item with one file key from the base class, puts a
 * fixed display label in data, and stores the caller's status. The item reports type 3.
 */
package com.zallato.lotusCloud.module.partner.entity;

/**
 * 状态文件子Item
 */
public class PartnerFileEntity extends BasePartnerEntity {
    /**
     * Taken as given from the caller. No range or allowed values are checked here.
     */
    private int status;


    private String data;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    /**
     * The three factories differ only in key and label, and each builds a fresh instance.
     */
    public static PartnerFileEntity getYYZZ(int status) {
        PartnerFileEntity entity = new PartnerFileEntity();
        entity.setItemName(YYZZ);
        entity.setData("营业执照");
        entity.setStatus(status);
        return entity;
    }

    public static PartnerFileEntity getLZWJ(int status) {
        PartnerFileEntity entity = new PartnerFileEntity();
        entity.setItemName(LZWJ);
        entity.setData("廉洁文件");
        entity.setStatus(status);
        return entity;
    }

    public static PartnerFileEntity getSPSCXKZ(int status) {
        PartnerFileEntity entity = new PartnerFileEntity();
        entity.setItemName(SPSCXKZ);
        entity.setData("食品生产许可证");
        entity.setStatus(status);
        return entity;
    }


    /**
     * Type 3 keeps file rows apart from title items (0) and info items (1) in the same list.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
