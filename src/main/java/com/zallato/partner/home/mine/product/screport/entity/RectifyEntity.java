/*
 * One row of the rectification list, tagged by itemType so that a single list can hold title,
 * result, question and factory-check rows. Each holder reads only the parts its type needs: type 1
 * reads the header, type 3 the details, and type 4 the two check-file strings. Unlike the other
 * entities here, it is not Serializable.
 */
package com.zallato.partner.home.mine.product.screport.entity;

/**
 * 整改详情 -- Content
 */

public class RectifyEntity {

    /**
     * Row-type codes. TitleSecRVHolder and ContentSecRVHolder compare against the literal values 1
     * to 4, so changing a number here needs the same change in those holders.
     */
    public static final int TITLE_ITEM_TYPE = 1;
    public static final int RESULT_ITEM_TYPE = 2;
    public static final int CONTENT_QUES_ITEM_TYPE = 3;
    public static final int CONTENT_CF_ITEM_TYPE = 4;

    private int itemType;
    private String detailId;
    /**
     * 标题数据模型
     */
    private HeaderEntity headerEntity;
    private DetailsEntity detailsEntity;

    private String checkFactoryFileUrl;//验货/图片地址
    private String checkFactoryFileLink;//验货/图片链接地址

    public DetailsEntity getDetailsEntity() {
        return detailsEntity;
    }

    public void setDetailsEntity(DetailsEntity detailsEntity) {
        this.detailsEntity = detailsEntity;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public HeaderEntity getHeaderEntity() {
        return headerEntity;
    }

    public void setHeaderEntity(HeaderEntity headerEntity) {
        this.headerEntity = headerEntity;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCheckFactoryFileUrl() {
        return checkFactoryFileUrl;
    }

    public void setCheckFactoryFileUrl(String checkFactoryFileUrl) {
        this.checkFactoryFileUrl = checkFactoryFileUrl;
    }

    public String getCheckFactoryFileLink() {
        return checkFactoryFileLink;
    }

    public void setCheckFactoryFileLink(String checkFactoryFileLink) {
        this.checkFactoryFileLink = checkFactoryFileLink;
    }
}
