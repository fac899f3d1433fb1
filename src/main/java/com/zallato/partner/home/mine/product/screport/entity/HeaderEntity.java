/*
 * Serializable title data for one rectification item: a serial number and title text, which
 * TitleRVHolder and TitleSecRVHolder join with a full-width colon, plus a close flag. The
 * accessors only store and return values and check nothing.
 */
package com.zallato.partner.home.mine.product.screport.entity;

import java.io.Serializable;

/**
 * 整改详情Title
 */

public class HeaderEntity implements Serializable {

    private boolean closeFlag;
    private String serialNo;
    private String rectifyTitle;

    public boolean isCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(boolean closeFlag) {
        this.closeFlag = closeFlag;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getRectifyTitle() {
        return rectifyTitle;
    }

    public void setRectifyTitle(String rectifyTitle) {
        this.rectifyTitle = rectifyTitle;
    }
}
