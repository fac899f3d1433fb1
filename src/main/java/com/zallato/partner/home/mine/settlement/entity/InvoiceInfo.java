/*
 * Carries one invoice's number and four amounts, all kept as strings, and is Parcelable so it can
 * pass between Android components. writeToParcel and the protected Parcel constructor must handle
 * the five fields in the same order.
 */
package com.zallato.partner.home.mine.settlement.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票信息
 */
public class InvoiceInfo implements Parcelable {

    /**
     * 发票单据编号
     */
    private String no;

    /**
     * 发票不含税金额
     */
    private String amountNoTax;

    /**
     * 折让不含税金额
     */
    private String discountAmountNoTax;

    /**
     * 税额
     */
    private String taxAmount;

    /**
     * 发票总金额
     */
    private String invoiceAllAmount;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAmountNoTax() {
        return amountNoTax;
    }

    public void setAmountNoTax(String amountNoTax) {
        this.amountNoTax = amountNoTax;
    }

    public String getDiscountAmountNoTax() {
        return discountAmountNoTax;
    }

    public void setDiscountAmountNoTax(String discountAmountNoTax) {
        this.discountAmountNoTax = discountAmountNoTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getInvoiceAllAmount() {
        return invoiceAllAmount;
    }

    public void setInvoiceAllAmount(String invoiceAllAmount) {
        this.invoiceAllAmount = invoiceAllAmount;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (no, amountNoTax, discountAmountNoTax, taxAmount, invoiceAllAmount) must
        // match the reads exactly. writeString accepts null, so unset fields round-trip as null.
        dest.writeString(this.no);
        dest.writeString(this.amountNoTax);
        dest.writeString(this.discountAmountNoTax);
        dest.writeString(this.taxAmount);
        dest.writeString(this.invoiceAllAmount);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors, which holds because all five fields are
        // strings.
        return 0;
    }

    public InvoiceInfo() {
    }

    /**
     * Reads the five strings in the order they were written; swapping two reads would silently
     * swap those amounts.
     */
    protected InvoiceInfo(Parcel in) {
        this.no = in.readString();
        this.amountNoTax = in.readString();
        this.discountAmountNoTax = in.readString();
        this.taxAmount = in.readString();
        this.invoiceAllAmount = in.readString();
    }

    /**
     * Android rebuilds instances through this public static field, which must keep the name
     * CREATOR.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel source) {
            return new InvoiceInfo(source);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when an array of invoices is
            // unparcelled.
            return new InvoiceInfo[size];
        }
    };


}
