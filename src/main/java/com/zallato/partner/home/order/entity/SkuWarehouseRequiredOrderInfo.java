/*
 * Holds one order line as a mutable bean: order, warehouse, responsible-user and product fields,
 * plus an optional nested ProductDTO. It can also be copied through an Android Parcel.
 * writeToParcel flattens the fields into the Parcel in one fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. ProductDTO has its
 * own layout of the same kind, nested inside the outer one. Since a Parcel carries no field names,
 * the two sides of each layout depend on each other: any change to one must be made in the same
 * place in the other.
 */
package com.zallato.partner.home.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallato.core.json.JsonSkip;

/**
 * No setter checks its input. A new instance from the no-argument constructor starts with every
 * String and the nested DTO null, every int and long 0, and every boolean false.
 */
public class SkuWarehouseRequiredOrderInfo implements Parcelable {

    /**
     * Plain public int codes with gaps between them (1, 6, 7, 8, 9), all distinct, so a status can
     * be matched only by equality against one of these constants.
     */
    public static final int STATUS_CLOSED_BY_SYSTEM = 1;

    public static final int STATUS_CLOSED_BY_PARTNER = 7;

    public static final int STATUS_CLOSED = 8;

    public static final int STATUS_CLOSED_BY_ZALLATO = 9;

    public static final int STATUS_DYQ = 6;

    private int flagAutoClose;

    /**
     * Counts, prices and tax figures are kept as Strings, so this class does no arithmetic or
     * rounding. Any parsing, and any handling of null or non-numeric text, happens where the
     * values are used.
     */
    private String purchaseInitNumTotal;
    private String taxAmount;
    /**
     * May be null. The Parcel code below writes and reads it with writeParcelable and
     * readParcelable, which carry a null through as null.
     */
    private ProductDTO planProductDTO;
    private String purchasePrice;
    private String purchaseSurplusNum;
    private String productGuid;
    private String productName;
    private String productFullName;
    private String wmsProductName;
    /**
     * Held as a String here, while ProductDTO.productType is an int. Moving a value between the
     * two needs an explicit parse or format.
     */
    private String productType;
    private String productBarCode;
    private String tasteName;
    private String tasteCode;
    private String productSpec;
    private String bigUnit;
    private String smallUnit;
    private String taxScale;

    private String purchaseInitiateCloseTime;
    private String purchaseInitiateOperator;
    private String delayDate;
    /**
     * Stored in the Parcel as a single byte, like isChecked.
     */
    private boolean overTime;
    @JsonSkip
    private boolean isChecked;

    public int getFlagAutoClose() {
        return flagAutoClose;
    }

    public void setFlagAutoClose(int flagAutoClose) {
        this.flagAutoClose = flagAutoClose;
    }

    public String getPurchaseInitNumTotal() {
        return purchaseInitNumTotal;
    }

    public void setPurchaseInitNumTotal(String purchaseInitNumTotal) {
        this.purchaseInitNumTotal = purchaseInitNumTotal;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public ProductDTO getPlanProductDTO() {
        return planProductDTO;
    }

    public void setPlanProductDTO(ProductDTO planProductDTO) {
        this.planProductDTO = planProductDTO;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseSurplusNum() {
        return purchaseSurplusNum;
    }

    public void setPurchaseSurplusNum(String purchaseSurplusNum) {
        this.purchaseSurplusNum = purchaseSurplusNum;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }

    public String getWmsProductName() {
        return wmsProductName;
    }

    public void setWmsProductName(String wmsProductName) {
        this.wmsProductName = wmsProductName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getTasteName() {
        return tasteName;
    }

    public void setTasteName(String tasteName) {
        this.tasteName = tasteName;
    }

    public String getTasteCode() {
        return tasteCode;
    }

    public void setTasteCode(String tasteCode) {
        this.tasteCode = tasteCode;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getBigUnit() {
        return bigUnit;
    }

    public void setBigUnit(String bigUnit) {
        this.bigUnit = bigUnit;
    }

    public String getSmallUnit() {
        return smallUnit;
    }

    public void setSmallUnit(String smallUnit) {
        this.smallUnit = smallUnit;
    }

    public String getTaxScale() {
        return taxScale;
    }

    public void setTaxScale(String taxScale) {
        this.taxScale = taxScale;
    }

    public String getPurchaseInitiateCloseTime() {
        return purchaseInitiateCloseTime;
    }

    public void setPurchaseInitiateCloseTime(String purchaseInitiateCloseTime) {
        this.purchaseInitiateCloseTime = purchaseInitiateCloseTime;
    }

    public String getPurchaseInitiateOperator() {
        return purchaseInitiateOperator;
    }

    public void setPurchaseInitiateOperator(String purchaseInitiateOperator) {
        this.purchaseInitiateOperator = purchaseInitiateOperator;
    }

    public String getDelayDate() {
        return delayDate;
    }

    public void setDelayDate(String delayDate) {
        this.delayDate = delayDate;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    /**
     * The boolean property is named "checked": isChecked() reads it and setChecked(boolean) writes
     * it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Static nested class, so it holds no reference to an outer instance and its own CREATOR can
     * rebuild it alone. Its Parcel layout is fourteen values: thirteen Strings plus one int.
     */
    public static class ProductDTO implements Parcelable {
        private String bigUnit;
        private String salesPrice;
        private String taste;
        private String productGuid;
        private String productName;
        private String taxScale;
        private String productBarCode;
        private String taxRate;
        private String productFullName;
        private String productSpec;
        /**
         * An int here, unlike the String productType of the outer class. In the Parcel it is the
         * only value written with writeInt.
         */
        private int productType;
        private String fullName;
        private String smallUnit;
        private String gmtCreate;

        public String getBigUnit() {
            return bigUnit;
        }

        public void setBigUnit(String bigUnit) {
            this.bigUnit = bigUnit;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getTaste() {
            return taste;
        }

        public void setTaste(String taste) {
            this.taste = taste;
        }

        public String getProductGuid() {
            return productGuid;
        }

        public void setProductGuid(String productGuid) {
            this.productGuid = productGuid;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTaxScale() {
            return taxScale;
        }

        public void setTaxScale(String taxScale) {
            this.taxScale = taxScale;
        }

        public String getProductBarCode() {
            return productBarCode;
        }

        public void setProductBarCode(String productBarCode) {
            this.productBarCode = productBarCode;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getProductFullName() {
            return productFullName;
        }

        public void setProductFullName(String productFullName) {
            this.productFullName = productFullName;
        }

        public String getProductSpec() {
            return productSpec;
        }

        public void setProductSpec(String productSpec) {
            this.productSpec = productSpec;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getSmallUnit() {
            return smallUnit;
        }

        public void setSmallUnit(String smallUnit) {
            this.smallUnit = smallUnit;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bigUnit);
            dest.writeString(this.salesPrice);
            dest.writeString(this.taste);
            dest.writeString(this.productGuid);
            dest.writeString(this.productName);
            dest.writeString(this.taxScale);
            dest.writeString(this.productBarCode);
            dest.writeString(this.taxRate);
            dest.writeString(this.productFullName);
            dest.writeString(this.productSpec);
            // Written as an int in the eleventh slot. The reader must use readInt at that same
            // slot. Reading it with readString, or moving it, would misread this value and every
            // later one.
            dest.writeInt(this.productType);
            dest.writeString(this.fullName);
            dest.writeString(this.smallUnit);
            dest.writeString(this.gmtCreate);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor. Without
         * this explicit one, new ProductDTO() would no longer compile.
         */
        public ProductDTO() {
        }

        /**
         * Reads the fourteen values in the order writeToParcel wrote them.
         * CREATOR.createFromParcel is the usual way this constructor is reached.
         */
        protected ProductDTO(Parcel in) {
            this.bigUnit = in.readString();
            this.salesPrice = in.readString();
            this.taste = in.readString();
            this.productGuid = in.readString();
            this.productName = in.readString();
            this.taxScale = in.readString();
            this.productBarCode = in.readString();
            this.taxRate = in.readString();
            this.productFullName = in.readString();
            this.productSpec = in.readString();
            this.productType = in.readInt();
            this.fullName = in.readString();
            this.smallUnit = in.readString();
            this.gmtCreate = in.readString();
        }

        /**
         * Android's Parcelable mechanism looks up a public static field named exactly CREATOR to
         * rebuild instances. Renaming it or making it non-static would break unparcelling of
         * ProductDTO, including the readParcelable call in the outer class.
         */
        public static final Creator<ProductDTO> CREATOR = new Creator<ProductDTO>() {
            @Override
            public ProductDTO createFromParcel(Parcel source) {
                return new ProductDTO(source);
            }

            @Override
            public ProductDTO[] newArray(int size) {
                // Returns an array of the given size with every element null. The framework fills
                // it when unparcelling arrays.
                return new ProductDTO[size];
            }
        };
    }

    /**
     * First value in the outer Parcel layout, written with writeLong and read with readLong.
     */
    private long id;
    private String purchaseCode;
    private String purchaseProductGuid;
    private String purchaseProductName;
    private String purchaseArriveDate;
    private String purchaseNumTotal;
    private String purchaseContractDetailRowid;
    private String purchaseOrderContractBillNo;
    private String warehouseCode;
    private String warehouseName;
    private String purchaseOrderRemark;
    /**
     * Written with writeInt and read with readInt, between the taxAmount and purchaseDutyMobile
     * strings.
     */
    private int purchaseStatus;
    private String purchaseDutyMobile;
    private String purchaseDutyUserId;
    private String purchaseDutyUserName;
    private String purchaseDutyTime;
    private String gmtCreate;
    private String gmtModified;
    private String creator;
    private String operator;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getPurchaseProductGuid() {
        return purchaseProductGuid;
    }

    public void setPurchaseProductGuid(String purchaseProductGuid) {
        this.purchaseProductGuid = purchaseProductGuid;
    }

    public String getPurchaseProductName() {
        return purchaseProductName;
    }

    public void setPurchaseProductName(String purchaseProductName) {
        this.purchaseProductName = purchaseProductName;
    }

    public String getPurchaseArriveDate() {
        return purchaseArriveDate;
    }

    public void setPurchaseArriveDate(String purchaseArriveDate) {
        this.purchaseArriveDate = purchaseArriveDate;
    }

    public String getPurchaseNumTotal() {
        return purchaseNumTotal;
    }

    public void setPurchaseNumTotal(String purchaseNumTotal) {
        this.purchaseNumTotal = purchaseNumTotal;
    }

    public String getPurchaseContractDetailRowid() {
        return purchaseContractDetailRowid;
    }

    public void setPurchaseContractDetailRowid(String purchaseContractDetailRowid) {
        this.purchaseContractDetailRowid = purchaseContractDetailRowid;
    }

    public String getPurchaseOrderContractBillNo() {
        return purchaseOrderContractBillNo;
    }

    public void setPurchaseOrderContractBillNo(String purchaseOrderContractBillNo) {
        this.purchaseOrderContractBillNo = purchaseOrderContractBillNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getPurchaseDutyMobile() {
        return purchaseDutyMobile;
    }

    public void setPurchaseDutyMobile(String purchaseDutyMobile) {
        this.purchaseDutyMobile = purchaseDutyMobile;
    }

    public String getPurchaseDutyUserId() {
        return purchaseDutyUserId;
    }

    public void setPurchaseDutyUserId(String purchaseDutyUserId) {
        this.purchaseDutyUserId = purchaseDutyUserId;
    }

    public String getPurchaseDutyUserName() {
        return purchaseDutyUserName;
    }

    public void setPurchaseDutyUserName(String purchaseDutyUserName) {
        this.purchaseDutyUserName = purchaseDutyUserName;
    }

    public String getPurchaseDutyTime() {
        return purchaseDutyTime;
    }

    public void setPurchaseDutyTime(String purchaseDutyTime) {
        this.purchaseDutyTime = purchaseDutyTime;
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public int describeContents() {
        // Returns 0 for the outer object too. The nested ProductDTO contains no file descriptors
        // either.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.purchaseCode);
        dest.writeString(this.purchaseProductGuid);
        dest.writeString(this.purchaseProductName);
        dest.writeString(this.purchaseArriveDate);
        dest.writeString(this.purchaseNumTotal);
        dest.writeString(this.purchaseContractDetailRowid);
        dest.writeString(this.purchaseOrderContractBillNo);
        dest.writeString(this.warehouseCode);
        dest.writeString(this.warehouseName);
        dest.writeString(this.purchaseOrderRemark);
        // taxAmount is declared near the top of the class but written here, right after
        // purchaseOrderRemark. The constructor reads it at the matching spot.
        dest.writeString(this.taxAmount);
        dest.writeInt(this.purchaseStatus);
        dest.writeString(this.purchaseDutyMobile);
        dest.writeString(this.purchaseDutyUserId);
        dest.writeString(this.purchaseDutyUserName);
        dest.writeString(this.purchaseDutyTime);
        // delayDate, also declared earlier, is written between purchaseDutyTime and gmtCreate. Its
        // read sits at the same place in the constructor.
        dest.writeString(this.delayDate);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeString(this.creator);
        dest.writeString(this.operator);

        dest.writeString(this.purchaseInitiateCloseTime);
        dest.writeString(this.purchaseInitiateOperator);

        // Each boolean becomes one byte, 1 for true and 0 for false. isChecked comes first, then
        // overTime. Swapping them on only one side would swap the two flags after a copy.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.overTime ? (byte) 1 : (byte) 0);

        dest.writeString(this.productGuid);
        dest.writeString(this.productName);
        dest.writeString(this.productFullName);
        dest.writeString(this.wmsProductName);
        dest.writeString(this.productType);
        dest.writeString(this.productBarCode);
        dest.writeString(this.tasteName);
        dest.writeString(this.tasteCode);
        dest.writeString(this.productSpec);
        dest.writeString(this.bigUnit);
        dest.writeString(this.smallUnit);
        dest.writeString(this.taxScale);

        dest.writeString(this.purchaseSurplusNum);
        dest.writeString(this.purchasePrice);
        // Last entry in the layout. writeParcelable records the object's class name before its own
        // fields, or a null marker if planProductDTO is null. It passes the same flags on to
        // ProductDTO.writeToParcel.
        dest.writeParcelable(this.planProductDTO, flags);
    }

    /**
     * Public no-argument constructor, needed because the Parcel constructor below removes the
     * implicit default one.
     */
    public SkuWarehouseRequiredOrderInfo() {
    }

    /**
     * Mirrors writeToParcel slot for slot. For example, swapping the taxAmount and purchaseStatus
     * reads would treat string data as the status int, and every later field would be misaligned.
     * Reaching the end of the data gives default values rather than an exception in the usual
     * Parcel behaviour, so a mismatch can go unnoticed.
     */
    protected SkuWarehouseRequiredOrderInfo(Parcel in) {
        this.id = in.readLong();
        this.purchaseCode = in.readString();
        this.purchaseProductGuid = in.readString();
        this.purchaseProductName = in.readString();
        this.purchaseArriveDate = in.readString();
        this.purchaseNumTotal = in.readString();
        this.purchaseContractDetailRowid = in.readString();
        this.purchaseOrderContractBillNo = in.readString();
        this.warehouseCode = in.readString();
        this.warehouseName = in.readString();
        this.purchaseOrderRemark = in.readString();
        this.taxAmount = in.readString();
        this.purchaseStatus = in.readInt();
        this.purchaseDutyMobile = in.readString();
        this.purchaseDutyUserId = in.readString();
        this.purchaseDutyUserName = in.readString();
        this.purchaseDutyTime = in.readString();
        this.delayDate = in.readString();
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.creator = in.readString();
        this.operator = in.readString();

        this.purchaseInitiateCloseTime = in.readString();
        this.purchaseInitiateOperator = in.readString();

        // Any nonzero byte reads as true. Only 1 or 0 are ever written, so each flag comes back as
        // it was.
        this.isChecked = in.readByte() != 0;
        this.overTime = in.readByte() != 0;

        // Product strings are read in the exact order of the writes, from productGuid through
        // taxScale, before the price fields.
        this.productGuid = in.readString();
        this.productName = in.readString();
        this.productFullName = in.readString();
        this.wmsProductName = in.readString();
        this.productType = in.readString();
        this.productBarCode = in.readString();
        this.tasteName = in.readString();
        this.tasteCode = in.readString();
        this.productSpec = in.readString();
        this.bigUnit = in.readString();
        this.smallUnit = in.readString();
        this.taxScale = in.readString();

        this.purchaseSurplusNum = in.readString();
        this.purchasePrice = in.readString();
        // Passing ProductDTO's class loader lets the class name stored in the Parcel be resolved.
        // ProductDTO.CREATOR then rebuilds the object, or null comes back if null was written.
        this.planProductDTO = in.readParcelable(ProductDTO.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild this class from a Parcel. It must stay a public static
     * final field named CREATOR.
     */
    public static final Creator<SkuWarehouseRequiredOrderInfo> CREATOR = new Creator<SkuWarehouseRequiredOrderInfo>() {
        @Override
        public SkuWarehouseRequiredOrderInfo createFromParcel(Parcel source) {
            return new SkuWarehouseRequiredOrderInfo(source);
        }

        @Override
        public SkuWarehouseRequiredOrderInfo[] newArray(int size) {
            // Returns an array of the given size with every element null, for unparcelling arrays
            // of this type.
            return new SkuWarehouseRequiredOrderInfo[size];
        }
    };
}
