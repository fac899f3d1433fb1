/*
 * Models one document row in a partner list: the item name holds a BasePartnerEntity key, data
 * holds the display label, and status holds an int chosen by the caller. Static factories build
 * the business-licence, integrity-document and food-production-licence rows, each as a new
 * instance, and every instance reports adapter item type 3.
 */
package com.zallato.partner.icac.partner.entity;

public class PartnerFileEntity extends BasePartnerEntity {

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
     * Example: getYYZZ(1) gives itemName "YYZZ", data "营业执照" and status 1; status is stored
     * without checks.
     */
    public static PartnerFileEntity getYYZZ(int status){
        PartnerFileEntity partnerFileEntity = new PartnerFileEntity();
        partnerFileEntity.setItemName(BasePartnerEntity.YYZZ);
        partnerFileEntity.setData("营业执照");
        partnerFileEntity.setStatus(status);
        return partnerFileEntity;
    }

    public static PartnerFileEntity getLZWJ(int status){
        PartnerFileEntity partnerFileEntity = new PartnerFileEntity();
        partnerFileEntity.setItemName(BasePartnerEntity.LZWJ);
        partnerFileEntity.setData("廉政文件");
        partnerFileEntity.setStatus(status);
        return partnerFileEntity;
    }

    public static PartnerFileEntity getSPSCXKZ(int status){
        PartnerFileEntity partnerFileEntity = new PartnerFileEntity();
        partnerFileEntity.setItemName(BasePartnerEntity.SPSCXKZ);
        partnerFileEntity.setData("食品生产许可证");
        partnerFileEntity.setStatus(status);
        return partnerFileEntity;
    }

    /**
     * Overrides the base -1, so all rows share one view type.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
