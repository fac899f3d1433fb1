/*
 * Holds one product record as private fields, each with a getter and setter that return or store
 * the value unchanged. The class has no validation, no defaults beyond Java's own, and no rule
 * tying one field to another. Every field except changeScales is a String. So prices, rates,
 * sizes, weights and timestamps arrive as text, and callers must check for null or blank values
 * and parse them before any arithmetic. Setting a field never updates a related one; for example,
 * changing a box dimension leaves the stored box volume as it was.
 */
package com.zallato.partner.home.deliver.reservation.entity;

public class PlanProductItem {

    private String productSource;
    /**
     * classifyId and classifyName are set separately, so they can fall out of step if only one
     * setter is called.
     */
    private String classifyId;
    /**
     * bigUnit and smallUnit are independent strings; this class does no conversion between them.
     */
    private String bigUnit;
    /**
     * salesPrice and quotaPrice are two separate price texts; neither is derived from the other.
     */
    private String salesPrice;
    private String taste;
    /**
     * Paired by name with inspectUpper, but nothing checks that the lower value does not exceed
     * the upper one.
     */
    private String inspectLower;
    /**
     * productGuid and id are two identifiers stored independently; nothing ensures both are set.
     */
    private String productGuid;
    /**
     * minQualityPeriod and qualityPeriod are free text with no ordering check between them.
     */
    private String minQualityPeriod;
    private String operator;
    /**
     * productName, wmsProductName, productFullName and fullName are held independently; setting
     * one leaves the others unchanged.
     */
    private String productName;
    /**
     * Status values such as assembleStatus and stopStatus are plain strings; the class does not
     * restrict which values they take.
     */
    private String assembleStatus;
    private String fullBoxWeight;
    /**
     * productLength, productWidth and productHeight are stored apart from productVolume, which is
     * never recomputed from them.
     */
    private String productWidth;
    /**
     * taxScale and taxRate are separate texts; no rule here links them.
     */
    private String taxScale;
    /**
     * invoiceType and invoiceCode are set independently of each other.
     */
    private String invoiceType;
    private String id;
    private String stopStatus;
    private String classifyName;
    private String fullBoxWidth;
    private String productBarCode;
    private String newSku;
    private String inspectUpper;
    private String invoiceCode;
    private String fullBoxHeight;
    private String taxRate;
    /**
     * netWeight and grossWeight are not compared, so net may exceed gross without any error.
     */
    private String netWeight;
    private String financialCode;
    private String fullBoxLength;
    /**
     * gmtModified and gmtCreate are kept as raw strings; no date format is parsed or enforced.
     */
    private String gmtModified;
    private String bizType;
    private String checkNum;
    /**
     * The only numeric field; it defaults to 0.0, so an unset value cannot be told apart from
     * zero, and dividing by it then gives Infinity or NaN under Java double rules.
     */
    private double changeScales;
    private String queryWbmCode;
    private String flavourSku;
    private String fullCode;
    /**
     * productSku, newSku, singleSku and flavourSku are four separate strings; none is derived from
     * another.
     */
    private String productSku;
    private String wmsProductName;
    private String productFullName;
    private String productLength;
    private String productSpec;
    private String productType;
    private String singleSku;
    private String salesType;
    private String creator;
    private String productHeight;
    /**
     * Stored as given, not computed: setting length "10", width "20" and height "30" leaves
     * fullBoxVolume at its previous value until its own setter runs.
     */
    private String fullBoxVolume;
    private String fullName;
    private String productProperty;
    private String extAtt;
    private String smallUnit;
    private String gmtCreate;
    private String productVolume;
    private String grossWeight;
    private String queryPymCode;
    private String quotaPrice;
    private String qualityPeriod;


    /**
     * Like every String getter here, this returns null until its setter has run, so callers must
     * handle null before using the text.
     */
    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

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

    public String getInspectLower() {
        return inspectLower;
    }

    public void setInspectLower(String inspectLower) {
        this.inspectLower = inspectLower;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getMinQualityPeriod() {
        return minQualityPeriod;
    }

    public void setMinQualityPeriod(String minQualityPeriod) {
        this.minQualityPeriod = minQualityPeriod;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAssembleStatus() {
        return assembleStatus;
    }

    public void setAssembleStatus(String assembleStatus) {
        this.assembleStatus = assembleStatus;
    }

    public String getFullBoxWeight() {
        return fullBoxWeight;
    }

    public void setFullBoxWeight(String fullBoxWeight) {
        this.fullBoxWeight = fullBoxWeight;
    }

    public String getProductWidth() {
        return productWidth;
    }

    public void setProductWidth(String productWidth) {
        this.productWidth = productWidth;
    }

    public String getTaxScale() {
        return taxScale;
    }

    public void setTaxScale(String taxScale) {
        this.taxScale = taxScale;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(String stopStatus) {
        this.stopStatus = stopStatus;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getFullBoxWidth() {
        return fullBoxWidth;
    }

    public void setFullBoxWidth(String fullBoxWidth) {
        this.fullBoxWidth = fullBoxWidth;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getNewSku() {
        return newSku;
    }

    public void setNewSku(String newSku) {
        this.newSku = newSku;
    }

    public String getInspectUpper() {
        return inspectUpper;
    }

    public void setInspectUpper(String inspectUpper) {
        this.inspectUpper = inspectUpper;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getFullBoxHeight() {
        return fullBoxHeight;
    }

    public void setFullBoxHeight(String fullBoxHeight) {
        this.fullBoxHeight = fullBoxHeight;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getFinancialCode() {
        return financialCode;
    }

    public void setFinancialCode(String financialCode) {
        this.financialCode = financialCode;
    }

    public String getFullBoxLength() {
        return fullBoxLength;
    }

    public void setFullBoxLength(String fullBoxLength) {
        this.fullBoxLength = fullBoxLength;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    /**
     * Returns a primitive, so unlike the String getters it can never be null.
     */
    public double getChangeScales() {
        return changeScales;
    }

    /**
     * Any double is accepted, including negative, NaN or infinite values.
     */
    public void setChangeScales(double changeScales) {
        this.changeScales = changeScales;
    }

    public String getQueryWbmCode() {
        return queryWbmCode;
    }

    public void setQueryWbmCode(String queryWbmCode) {
        this.queryWbmCode = queryWbmCode;
    }

    public String getFlavourSku() {
        return flavourSku;
    }

    public void setFlavourSku(String flavourSku) {
        this.flavourSku = flavourSku;
    }

    public String getFullCode() {
        return fullCode;
    }

    public void setFullCode(String fullCode) {
        this.fullCode = fullCode;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getWmsProductName() {
        return wmsProductName;
    }

    public void setWmsProductName(String wmsProductName) {
        this.wmsProductName = wmsProductName;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }

    public String getProductLength() {
        return productLength;
    }

    public void setProductLength(String productLength) {
        this.productLength = productLength;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSingleSku() {
        return singleSku;
    }

    public void setSingleSku(String singleSku) {
        this.singleSku = singleSku;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getProductHeight() {
        return productHeight;
    }

    public void setProductHeight(String productHeight) {
        this.productHeight = productHeight;
    }

    public String getFullBoxVolume() {
        return fullBoxVolume;
    }

    /**
     * The value is kept as given; no check against fullBoxLength, fullBoxWidth or fullBoxHeight
     * takes place.
     */
    public void setFullBoxVolume(String fullBoxVolume) {
        this.fullBoxVolume = fullBoxVolume;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProductProperty() {
        return productProperty;
    }

    public void setProductProperty(String productProperty) {
        this.productProperty = productProperty;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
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

    public String getProductVolume() {
        return productVolume;
    }

    public void setProductVolume(String productVolume) {
        this.productVolume = productVolume;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    /**
     * Any text, including null or blank, is stored; no comparison with netWeight happens here.
     */
    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getQueryPymCode() {
        return queryPymCode;
    }

    public void setQueryPymCode(String queryPymCode) {
        this.queryPymCode = queryPymCode;
    }

    public String getQuotaPrice() {
        return quotaPrice;
    }

    public void setQuotaPrice(String quotaPrice) {
        this.quotaPrice = quotaPrice;
    }

    public String getQualityPeriod() {
        return qualityPeriod;
    }

    /**
     * Accepts any text, and it is not compared with minQualityPeriod.
     */
    public void setQualityPeriod(String qualityPeriod) {
        this.qualityPeriod = qualityPeriod;
    }
}
