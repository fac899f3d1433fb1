/*
 * Carries one settlement and its detail rows across an Intent through a hand-written Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, with the detail rows going through the nested class's own CREATOR. There are
 * no setters; the only code here that assigns fields is the Parcel constructor. Amounts stay
 * strings throughout.
 */
package com.zallato.partner.home.mine.settlement.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 结算单（结算列表的一行），带它的结算明细；经 Intent 传给结算单详情页。
 */
public class SettlementInfo implements Parcelable {

    /**
     * First value in the parcel and a long, so writeLong and readLong must pair up.
     */
    private long id;

    /**
     * 结算单号
     */
    private String settlementCode;

    /**
     * 结算状态：1 审核中，2 已完成，5 不通过
     */
    private int settlementStatus;

    /**
     * 发票总金额
     */
    private String invoiceAmount;

    /**
     * 邮寄（创建）时间
     */
    private String gmtCreate;

    /**
     * 不通过的审核意见
     */
    private String notPassRemark;

    /**
     * 备注
     */
    private String remark;

    /**
     * 结算明细：每条带发票信息与入库信息
     */
    private List<PartnerSettlementDetailDTOListBean> partnerSettlementDetailDTOList;

    public long getId() {
        return id;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getNotPassRemark() {
        return notPassRemark;
    }

    public String getRemark() {
        return remark;
    }

    public List<PartnerSettlementDetailDTOListBean> getPartnerSettlementDetailDTOList() {
        return partnerSettlementDetailDTOList;
    }

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor, which holds for the strings, ints and list
        // here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format. The Parcel constructor must read the same types
        // in the same order, or every later field is shifted.
        dest.writeLong(this.id);
        dest.writeString(this.settlementCode);
        dest.writeInt(this.settlementStatus);
        dest.writeString(this.invoiceAmount);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.notPassRemark);
        dest.writeString(this.remark);
        // writeTypedList writes -1 for a null list and createTypedArrayList then returns null, so
        // a null detail list comes back as null rather than as an empty list.
        dest.writeTypedList(this.partnerSettlementDetailDTOList);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this keeps new
     * SettlementInfo() available.
     */
    public SettlementInfo() {
    }

    protected SettlementInfo(Parcel in) {
        this.id = in.readLong();
        this.settlementCode = in.readString();
        // settlementStatus is the only int among the top-level fields and sits third; it must stay
        // paired with writeInt at the same position.
        this.settlementStatus = in.readInt();
        this.invoiceAmount = in.readString();
        this.gmtCreate = in.readString();
        this.notPassRemark = in.readString();
        this.remark = in.readString();
        // Each row is rebuilt by PartnerSettlementDetailDTOListBean.CREATOR, so the rows' own
        // write and read orders must agree as well.
        this.partnerSettlementDetailDTOList = in.createTypedArrayList(PartnerSettlementDetailDTOListBean.CREATOR);
    }

    /**
     * Android looks up a public static field with exactly this name when unparcelling, so it must
     * not be renamed.
     */
    public static final Creator<SettlementInfo> CREATOR = new Creator<SettlementInfo>() {
        @Override
        public SettlementInfo createFromParcel(Parcel source) {
            return new SettlementInfo(source);
        }

        @Override
        public SettlementInfo[] newArray(int size) {
            // Used when an array of these objects is unparcelled; it only allocates, and each
            // element is filled by createFromParcel.
            return new SettlementInfo[size];
        }
    };

    /**
     * 一条结算明细
     */
    public static class PartnerSettlementDetailDTOListBean implements Parcelable {

        /**
         * 结算单号
         */
        private String settlementCode;

        /**
         * 协议号
         */
        private String contractCode;

        /**
         * 入库单号
         */
        private String storageDetailCode;

        /**
         * 产品名称
         */
        private String productName;

        /**
         * 入库仓库
         */
        private String entityWarehouseName;

        /**
         * 单价
         */
        private String purchasePrice;

        /**
         * 结算数量
         */
        private int settlementNum;

        /**
         * 入库金额
         */
        private String storageAmount;

        /**
         * 入账金额
         */
        private String allowanceAmount;

        /**
         * 结算金额
         */
        private String settlementAmount;

        /**
         * 发票号码
         */
        private String invoiceNumber;

        /**
         * 未税金额
         */
        private String taxFreeAmount;

        /**
         * 优惠未税金额
         */
        private String taxFreeDailyDiscount;

        /**
         * 税额
         */
        private String taxAmount;

        /**
         * 发票金额
         */
        private String invoiceAmount;

        /**
         * 一次性折让金额
         */
        private String onceDiscountAmount;

        /**
         * 付款时间
         */
        private String payableDate;

        /**
         * 审核时间
         */
        private String auditDate;

        public String getSettlementCode() {
            return settlementCode;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getStorageDetailCode() {
            return storageDetailCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getEntityWarehouseName() {
            return entityWarehouseName;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public int getSettlementNum() {
            return settlementNum;
        }

        public String getStorageAmount() {
            return storageAmount;
        }

        public String getAllowanceAmount() {
            return allowanceAmount;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getTaxFreeAmount() {
            return taxFreeAmount;
        }

        public String getTaxFreeDailyDiscount() {
            return taxFreeDailyDiscount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getOnceDiscountAmount() {
            return onceDiscountAmount;
        }

        public String getPayableDate() {
            return payableDate;
        }

        public String getAuditDate() {
            return auditDate;
        }

        @Override
        public int describeContents() {
            // 0 for the same reason as in the outer class: only strings and one int are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eighteen values in a fixed order; the constructor below mirrors it line for line.
            dest.writeString(this.settlementCode);
            dest.writeString(this.contractCode);
            dest.writeString(this.storageDetailCode);
            dest.writeString(this.productName);
            dest.writeString(this.entityWarehouseName);
            dest.writeString(this.purchasePrice);
            // settlementNum is the seventh value and the only int. Moving this writeInt without
            // moving the matching readInt would make every later read take the wrong data.
            dest.writeInt(this.settlementNum);
            dest.writeString(this.storageAmount);
            dest.writeString(this.allowanceAmount);
            dest.writeString(this.settlementAmount);
            dest.writeString(this.invoiceNumber);
            dest.writeString(this.taxFreeAmount);
            dest.writeString(this.taxFreeDailyDiscount);
            dest.writeString(this.taxAmount);
            dest.writeString(this.invoiceAmount);
            dest.writeString(this.onceDiscountAmount);
            dest.writeString(this.payableDate);
            dest.writeString(this.auditDate);
        }

        /**
         * Kept so instances can still be made without a Parcel, since the Parcel constructor
         * suppresses the implicit default.
         */
        public PartnerSettlementDetailDTOListBean() {
        }

        /**
         * Reads must follow writeToParcel exactly; a new field has to go in at the same position
         * in both.
         */
        protected PartnerSettlementDetailDTOListBean(Parcel in) {
            this.settlementCode = in.readString();
            this.contractCode = in.readString();
            this.storageDetailCode = in.readString();
            this.productName = in.readString();
            this.entityWarehouseName = in.readString();
            this.purchasePrice = in.readString();
            this.settlementNum = in.readInt();
            this.storageAmount = in.readString();
            this.allowanceAmount = in.readString();
            this.settlementAmount = in.readString();
            this.invoiceNumber = in.readString();
            this.taxFreeAmount = in.readString();
            this.taxFreeDailyDiscount = in.readString();
            this.taxAmount = in.readString();
            this.invoiceAmount = in.readString();
            this.onceDiscountAmount = in.readString();
            this.payableDate = in.readString();
            this.auditDate = in.readString();
        }

        /**
         * Named CREATOR so Parcel can find it; the outer class's createTypedArrayList call also
         * passes it explicitly.
         */
        public static final Creator<PartnerSettlementDetailDTOListBean> CREATOR = new Creator<PartnerSettlementDetailDTOListBean>() {
            @Override
            public PartnerSettlementDetailDTOListBean createFromParcel(Parcel source) {
                return new PartnerSettlementDetailDTOListBean(source);
            }

            @Override
            public PartnerSettlementDetailDTOListBean[] newArray(int size) {
                return new PartnerSettlementDetailDTOListBean[size];
            }
        };
    }
}
