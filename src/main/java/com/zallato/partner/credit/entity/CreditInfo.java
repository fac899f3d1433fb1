/*
 * Holds one credit record's fields, mostly as strings, plus two client-side fields: a selection
 * flag and a list of chosen upload files. The record moves between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed sequence, the Parcel constructor reads
 * them back in that same sequence, and CREATOR is the entry point the platform calls to rebuild
 * it.
 */
package com.zallato.partner.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallato.core.json.JsonSkip;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

public class CreditInfo implements Parcelable {

    private long id;
    private String honestCreditCode;
    private String partnerCode;
    private long partnerId;
    private String partnerName;
    private String settlementBillCode;
    private String settlementAuditDate;
    /**
     * Money amounts such as this are stored as String with no parsing or checks here, unlike
     * quickPaymentQuota and the rate value, which are doubles.
     */
    private String invoiceAmount;
    private String payableDate;
    private double quickPaymentQuota;
    private String auditDate;
    private String auditor;
    private String paymentDate;
    /**
     * The double and String forms of the rate are set independently, and nothing in this class
     * keeps them in agreement.
     */
    private double cashDiscountMonthlyInterestRateValue;
    private String cashDiscountMonthlyInterestRate;
    private String applyDate;
    private String applyAmount;
    private String cashSurrender;
    private String paymentAmount;
    private String maximumApplicableAmount;
    private String availableAmount;
    /**
     * These are plain int codes with no range check; an unset value stays 0.
     */
    private int status;
    private int type;
    private String remark;
    private String gmtCreate;
    private String gmtModified;

    /**
     * These four strings are written last in the parcel, after gmtModified, and read back in the
     * same place.
     */
    private String applicationLetterUrl;
    private String remainingPaymentAmount;
    private String paidAmount;
    private String noPaidAmount;
    /**
     * Marked JsonSkip, unlike the fields above, yet still written to and read from the parcel, so
     * it survives passing between components.
     */
    @JsonSkip
    private boolean checked;
    /**
     * Holds the reference as given and is null until set or unparceled.
     */
    @JsonSkip
    private ArrayList<UploadPicArea.SelectedFile> fileHolderList;

    public String getNoPaidAmount() {
        return noPaidAmount;
    }

    public void setNoPaidAmount(String noPaidAmount) {
        this.noPaidAmount = noPaidAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRemainingPaymentAmount() {
        return remainingPaymentAmount;
    }

    public void setRemainingPaymentAmount(String remainingPaymentAmount) {
        this.remainingPaymentAmount = remainingPaymentAmount;
    }

    public String getApplicationLetterUrl() {
        return applicationLetterUrl;
    }

    public void setApplicationLetterUrl(String applicationLetterUrl) {
        this.applicationLetterUrl = applicationLetterUrl;
    }

    /**
     * Starts false and changes only through setChecked or when read from a parcel.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this record.
     */
    public ArrayList<UploadPicArea.SelectedFile> getFileHolderList() {
        return fileHolderList;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setFileHolderList(ArrayList<UploadPicArea.SelectedFile> fileHolderList) {
        this.fileHolderList = fileHolderList;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHonestCreditCode() {
        return honestCreditCode;
    }

    public void setHonestCreditCode(String honestCreditCode) {
        this.honestCreditCode = honestCreditCode;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getSettlementBillCode() {
        return settlementBillCode;
    }

    public void setSettlementBillCode(String settlementBillCode) {
        this.settlementBillCode = settlementBillCode;
    }

    public String getSettlementAuditDate() {
        return settlementAuditDate;
    }

    public void setSettlementAuditDate(String settlementAuditDate) {
        this.settlementAuditDate = settlementAuditDate;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public void setPayableDate(String payableDate) {
        this.payableDate = payableDate;
    }

    /**
     * Being a double, an unset value reads as 0.0 rather than null, unlike the String amounts.
     */
    public double getQuickPaymentQuota() {
        return quickPaymentQuota;
    }

    public void setQuickPaymentQuota(double quickPaymentQuota) {
        this.quickPaymentQuota = quickPaymentQuota;
    }

    public double getCashDiscountMonthlyInterestRateValue() {
        return cashDiscountMonthlyInterestRateValue;
    }

    public void setCashDiscountMonthlyInterestRateValue(double cashDiscountMonthlyInterestRateValue) {
        this.cashDiscountMonthlyInterestRateValue = cashDiscountMonthlyInterestRateValue;
    }

    public String getCashDiscountMonthlyInterestRate() {
        return cashDiscountMonthlyInterestRate;
    }

    public void setCashDiscountMonthlyInterestRate(String cashDiscountMonthlyInterestRate) {
        this.cashDiscountMonthlyInterestRate = cashDiscountMonthlyInterestRate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getCashSurrender() {
        return cashSurrender;
    }

    public void setCashSurrender(String cashSurrender) {
        this.cashSurrender = cashSurrender;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getMaximumApplicableAmount() {
        return maximumApplicableAmount;
    }

    public void setMaximumApplicableAmount(String maximumApplicableAmount) {
        this.maximumApplicableAmount = maximumApplicableAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so CreditInfo(Parcel) must read each value back in
        // exactly this order. This order differs from the field declarations, so a new field must
        // be added at the same spot in both methods. The flag goes out as one byte, 1 or 0.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // Each element must be a type the Parcel can write, such as Parcelable or Serializable, or
        // writeList throws.
        dest.writeList(this.fileHolderList);
        dest.writeInt(this.status);
        dest.writeLong(this.id);
        dest.writeString(this.honestCreditCode);
        dest.writeLong(this.partnerId);
        dest.writeString(this.partnerCode);
        dest.writeString(this.partnerName);
        dest.writeString(this.settlementBillCode);
        dest.writeString(this.settlementAuditDate);
        dest.writeString(this.invoiceAmount);
        dest.writeString(this.payableDate);
        // The two doubles sit between strings; reading either with the wrong type would misalign
        // every value after it.
        dest.writeDouble(this.quickPaymentQuota);
        dest.writeDouble(this.cashDiscountMonthlyInterestRateValue);
        dest.writeString(this.cashDiscountMonthlyInterestRate);
        dest.writeString(this.applyDate);
        dest.writeString(this.applyAmount);
        dest.writeString(this.cashSurrender);
        dest.writeString(this.paymentAmount);
        dest.writeString(this.maximumApplicableAmount);
        dest.writeString(this.availableAmount);
        dest.writeString(this.auditDate);
        dest.writeString(this.auditor);
        dest.writeString(this.paymentDate);
        dest.writeInt(this.type);
        dest.writeString(this.remark);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeString(this.applicationLetterUrl);
        dest.writeString(this.remainingPaymentAmount);
        dest.writeString(this.paidAmount);
        dest.writeString(this.noPaidAmount);
    }

    /**
     * This no-argument constructor builds an empty record that is then filled through the setters.
     */
    public CreditInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a mismatch shifts every later read
     * onto the wrong bytes.
     */
    protected CreditInfo(Parcel in) {
        // Any nonzero byte counts as true, matching the 1 or 0 that was written.
        this.checked = in.readByte() != 0;
        // The list is allocated first because readList fills an existing list, so the restored
        // record always holds a non-null list. The class loader lets the Parcel find the element
        // class when rebuilding each SelectedFile.
        this.fileHolderList=new ArrayList<>();
        in.readList(this.fileHolderList, UploadPicArea.SelectedFile.class.getClassLoader());
        this.status = in.readInt();
        this.id = in.readLong();
        this.honestCreditCode = in.readString();
        this.partnerId = in.readLong();
        this.partnerCode = in.readString();
        this.partnerName = in.readString();
        this.settlementBillCode = in.readString();
        this.settlementAuditDate = in.readString();
        this.invoiceAmount = in.readString();
        this.payableDate = in.readString();
        this.quickPaymentQuota = in.readDouble();
        this.cashDiscountMonthlyInterestRateValue = in.readDouble();
        this.cashDiscountMonthlyInterestRate = in.readString();
        this.applyDate = in.readString();
        this.applyAmount = in.readString();
        this.cashSurrender = in.readString();
        this.paymentAmount = in.readString();
        this.maximumApplicableAmount = in.readString();
        this.availableAmount = in.readString();
        this.auditDate = in.readString();
        this.auditor = in.readString();
        this.paymentDate = in.readString();
        this.type = in.readInt();
        this.remark = in.readString();
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.applicationLetterUrl = in.readString();
        this.remainingPaymentAmount = in.readString();
        this.paidAmount = in.readString();
        this.noPaidAmount = in.readString();
    }

    /**
     * The platform finds this by the exact field name CREATOR when unparceling, so it must stay
     * public static final under that name.
     */
    public static final Parcelable.Creator<CreditInfo> CREATOR = new Parcelable.Creator<CreditInfo>() {
        @Override
        public CreditInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new CreditInfo(source);
        }

        @Override
        public CreditInfo[] newArray(int size) {
            // Supplies typed arrays for Parcel methods that read arrays of this type; every slot
            // starts as null.
            return new CreditInfo[size];
        }
    };
}
