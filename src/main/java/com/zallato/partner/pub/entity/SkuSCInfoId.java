/*
 * Bundles the three identifiers into one mutable holder with plain getters and setters and no
 * other logic.
 */
package com.zallato.partner.pub.entity;

public class SkuSCInfoId {
    // rectificationId 	Long 要提交的整改单
    // examineOrderId 	Long 某次审核工单，整改单是由审核单触发的
    // examineType 		Integer 审核类型

    private long examineOrderId;
    private long rectificationId;
    /**
     * All three fields are primitives, so unset IDs read 0L and an unset type reads 0. Callers
     * cannot tell those apart from real zero values.
     */
    private int examineType;

    public long getExamineOrderId() {
        return examineOrderId;
    }

    public void setExamineOrderId(long examineOrderId) {
        this.examineOrderId = examineOrderId;
    }

    public long getRectificationId() {
        return rectificationId;
    }

    public void setRectificationId(long rectificationId) {
        this.rectificationId = rectificationId;
    }

    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }
}
