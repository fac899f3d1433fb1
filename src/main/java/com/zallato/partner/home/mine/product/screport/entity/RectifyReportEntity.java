/*
 * Serializable pairing of a detail id with its header and details, the same three values
 * RectifyEntity carries but without the row type and check-file strings. The accessors just store
 * and return references, with no copying or checks.
 */
package com.zallato.partner.home.mine.product.screport.entity;

import java.io.Serializable;

public class RectifyReportEntity implements Serializable {

    private String detailId;
    private HeaderEntity headerEntity;/*标题实体类*/
    private DetailsEntity detailsEntity;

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

    public DetailsEntity getDetailsEntity() {
        return detailsEntity;
    }

    public void setDetailsEntity(DetailsEntity detailsEntity) {
        this.detailsEntity = detailsEntity;
    }
}
