/*
 * Holds one budget line for a month: a date string, an ID, product name and bar code, and planned
 * and confirmed quantities, with the quantities kept as strings. It is Parcelable, so it can pass
 * between Android components. confirmNum carries the JsonSkip annotation but is still parceled.
 */
package com.zallato.partner.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallato.core.json.JsonSkip;

/**
 * 获取预算通知
 */

public class NewBudgetInfo implements Parcelable {
    private String dateYm;//日期
    private long id;
    private String productName;//产品名称
    private String productBarCode;
    private String planNum;
    /**
     * Despite the annotation, writeToParcel and the Parcel constructor both include this field, so
     * a value set before parceling is there after it.
     */
    @JsonSkip
    private String confirmNum;

    public String getConfirmNum() {
        return confirmNum;
    }

    public void setConfirmNum(String confirmNum) {
        this.confirmNum = confirmNum;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getDateYm() {
        return dateYm;
    }

    public void setDateYm(String dateYm) {
        this.dateYm = dateYm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order differs from declaration order: id comes first and dateYm fifth. The Parcel
        // constructor reads in this same order, so any change here has to be mirrored there, or
        // every later field shifts.
        dest.writeLong(this.id);
        dest.writeString(this.productName);
        dest.writeString(this.productBarCode);
        dest.writeString(this.planNum);
        dest.writeString(this.dateYm);
        dest.writeString(this.confirmNum);
    }

    public NewBudgetInfo() {
    }

    protected NewBudgetInfo(Parcel in) {
        this.id = in.readLong();
        this.productName = in.readString();
        this.productBarCode = in.readString();
        this.planNum = in.readString();
        this.dateYm = in.readString();
        this.confirmNum = in.readString();
    }

    /**
     * Android finds this public static field to rebuild instances from a Parcel or to allocate
     * arrays of them.
     */
    public static final Creator<NewBudgetInfo> CREATOR = new Creator<NewBudgetInfo>() {
        @Override
        public NewBudgetInfo createFromParcel(Parcel source) {
            return new NewBudgetInfo(source);
        }

        @Override
        public NewBudgetInfo[] newArray(int size) {
            return new NewBudgetInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
