/*
 * Holds one partner company's profile as plain fields with accessor pairs, and turns several
 * stored codes into display text. getType resolves typeCode against a code#name list read from
 * PreferenceUtil. getLevelCodeContent, getLotusStatus and getLotusTypeContent each parse a digit
 * string and use it to index a fixed label table. Each lookup catches any Exception, logs it
 * through AppLogger and returns an empty string, so a missing or out-of-range code shows as blank
 * rather than failing. Process details live in a nested LotusProcessDTO, and product entries in a
 * list of PartnerProductEntity.
 */
package com.zallato.api_lotus.entity;

import android.text.TextUtils;

import com.zallato.partner.pub.util.AppLogger;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.PartnerProductEntity;

import java.util.List;

public class CompanyEntity {

    /**
     * Only read through the static getSerialVersionUID accessor at the end of the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Company code; unlike typeCode or levelCode, no method here looks it up.
     */
    private String code;
    private String name;
    private String contactName;
    private String contactPhone;
    private String contactPost;
    private String contactMail;
    private String bossName;
    private String bossPhone;
    private String bossMail;
    private String businessName;
    private String businessPhone;
    private String businessMail;
    private String qualityName;
    private String qualityPhone;
    private String qualityMail;
    /**
     * Primitive double fields like this one read 0.0 when never set, so an absent value cannot be
     * told apart from a real zero.
     */
    private double areaCover;
    /**
     * Boxed Integer fields such as this stay null when never set; unboxing one into an int, e.g.
     * int n = getEmpNum(), throws NullPointerException.
     */
    private Integer empNum;
    private String address;
    private Integer registerAmount;
    private String businessLicenceUrl;
    private String businessLicenceNo;
    private String businessLicenceExpiry;
    /**
     * Integer flag; no method in this class interprets its values.
     */
    private Integer whetherCompetitorPartner;
    private Integer squirrelThreeWorldView;
    private String areaChinaCode;
    private String companyNatureCode;
    private String masterProduct;
    /**
     * The amount fields from here on are doubles, so they default to 0.0 like areaCover.
     */
    private double firstHalfYearSaleAmount;
    private double estimateYearSaleAmount;
    /**
     * Exposed through getStringMaxCapacity and setStringMaxCapacity, not through accessors named
     * after this field.
     */
    private double dateMaxCapacity;
    private double yearMaxCapacity;
    private String partnerOne;
    private String partnerTwo;
    private String partnerThree;
    private Integer devNum;
    private double devDeviceAmount;
    private double preYearNewProductSalePoint;
    private String devLicenceDesc;
    private Integer leadTime;
    private String transportTypeCode;
    private Integer qualityNum;
    private String qualitySystem;
    private String bankName;
    private String bankNo;
    private String taxpayerAuthUrl;
    private String openLicenceUrl;
    private String xxxBusinessLicenceUrl;
    private String xxxProductionLicenceUrl;
    private String xxxLicenceExpiry;
    private String xxxLicenceNo;
    private Integer whetherFirstInCirculateCompany;
    private String foreignBusinessLicenceUrl;
    private String inOutCustomsLicenceUrl;
    private String foreignInvestmentLicenceUrl;
    /**
     * Matched by getType against the cached code#name list. A null value concatenates as the text
     * "null#", so it matches only an entry whose code is literally that text.
     */
    private String typeCode;
    /**
     * Set separately; getType neither reads nor fills it, so the two can disagree.
     */
    private String typeCodeName;
    /**
     * Digit string used as an index into the four-entry table in getLevelCodeContent; only "0" to
     * "3" give a label.
     */
    private String levelCode;
    private String lv3GmtCreate;
    private String lv2GmtCreate;
    private String sourceCode;
    private Long lotusProcessId;
    /**
     * Digit string indexing lotusStatusArray; only "0" to "5" resolve, and "0" resolves to the
     * empty first entry.
     */
    private String lotusStatusCode;
    /**
     * Digit string indexing lotusTypeArray; getLotusTypeContent treats null or empty as "0".
     */
    private String lotusTypeCode;
    /**
     * Index 0 is an empty string, so code 0 yields a blank label and each real label sits at its
     * own code number. As an instance field, each entity carries its own copy.
     */
    private String[] lotusStatusArray = {
        "",
        "待发送廉洁文件",
        "待回传廉洁文件",
        "待廉洁审核",
        "廉洁审核不通过",
        "廉洁审核通过"};
    /**
     * Same layout as lotusStatusArray: index 0 is blank and the labels sit at 1 and 2, so
     * lotusTypeCode "2" yields the third element.
     */
    private String[] lotusTypeArray = {
            "",
            "可履行完整廉洁程序",
            "不可履行完整廉洁程序"};
    /**
     * Boxed like the other Integer fields; no method here interprets its values.
     */
    private Integer status;
    private String creator;
    private String operator;
    /**
     * Timestamps are kept as raw strings and are never parsed in this class.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * Nested process record, null until it is set or filled from the source data.
     */
    private LotusProcessDTO lotusProcessDTO;

    /**
     * May be null; no method here creates an empty list.
     */
    private List<PartnerProductEntity> pdcPartnerProductDTOS;

    /**
     * Resolves typeCode to a display name through the type list cached in preferences, and returns
     * an empty string when nothing matches. For example, with the cached text "1#A,2#B" and
     * typeCode "2", the second entry matches and "B" is returned; with typeCode "3" nothing
     * matches and the result stays empty.
     */
    public String getType() {
        // Returned unchanged when no entry matches or when an exception ends the lookup early.
        String typeContent = "";
        try {
            // entries look like "code#name", separated by commas
            String typeListSource = PreferenceUtil.getInstance().getCompanyTypeArray();
            // A null cached string makes split throw NullPointerException, which the catch turns
            // into a logged empty result.
            String array[] = typeListSource.split(",");
            for (int i = 0; i < array.length; i++) {
                // Matching is on the whole code before "#", so typeCode "1" does not match an entry
                // starting "10". The loop does not stop at a match, so the last match wins.
                if (array[i].startsWith(typeCode + "#")) {
                    // An entry with no name after "#" throws here, which ends the loop and returns
                    // whatever earlier match was already stored.
                    typeContent = array[i].split("#")[1];
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed after logging, so callers never see a failure, only the
            // text gathered so far.
            AppLogger.logError(3, "企业类型解析失败");
        }
        return typeContent;
    }

    /**
     * Turns levelCode into one of three labels by using its numeric value as an array index. For
     * example, levelCode "2" parses to 2 and returns source[2], "储备供应商". "0" returns the blank
     * first entry, while null, "x", "-1" or "4" throw inside the try and yield an empty string
     * after logging.
     */
    public String getLevelCodeContent() {
        // Rebuilt on every call; index 0 is blank so each label sits at its code number.
        String source[] = {"", "潜在供应商", "储备供应商", "合作供应商"};
        String typeContent = "";
        try {
            // parseInt accepts a leading sign, so "+2" also returns the level-2 label.
            typeContent = source[Integer.parseInt(levelCode)];
        } catch (Exception e) {
            // Unlike the lotus lookups below, this logs a fixed message rather than the exception
            // text.
            AppLogger.logError(3, "伙伴等级解析异常");
        }
        return typeContent;
    }

    /**
     * Maps lotusStatusCode through lotusStatusArray. For example, "3" gives index 3, "待廉洁审核". A
     * null code makes parseInt throw NumberFormatException, and "6" goes past the six-element
     * array; both return an empty string after the exception text is logged.
     */
    public String getLotusStatus() {
        String content = "";
        try {
            content = lotusStatusArray[Integer.parseInt(lotusStatusCode)];
        } catch (Exception e) {
            AppLogger.logError(3, e.toString());
        }
        return content;
    }

    /**
     * Maps lotusTypeCode through lotusTypeArray, treating a missing code as 0.
     */
    public String getLotusTypeContent() {
        String content = "";
        try {
            // TextUtils.isEmpty is true for both null and "", so either becomes "0" and returns
            // the blank first label without logging. "1" returns the first real label, and "3" is
            // out of range and gets logged.
            content = lotusTypeArray[Integer.parseInt(TextUtils.isEmpty(lotusTypeCode) ? "0" : lotusTypeCode)];
        } catch (Exception e) {
            AppLogger.logError(3, e.toString());
        }
        return content;
    }

    /**
     * Returns the nested object itself, so edits made through it change this entity's process
     * data.
     */
    public LotusProcessDTO getLotusProcessDTO() {
        return lotusProcessDTO;
    }

    public void setLotusProcessDTO(LotusProcessDTO lotusProcessDTO) {
        this.lotusProcessDTO = lotusProcessDTO;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactPost() {
        return contactPost;
    }

    public void setContactPost(String contactPost) {
        this.contactPost = contactPost;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public String getBossPhone() {
        return bossPhone;
    }

    public void setBossPhone(String bossPhone) {
        this.bossPhone = bossPhone;
    }

    public String getBossMail() {
        return bossMail;
    }

    public void setBossMail(String bossMail) {
        this.bossMail = bossMail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessMail() {
        return businessMail;
    }

    public void setBusinessMail(String businessMail) {
        this.businessMail = businessMail;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getQualityPhone() {
        return qualityPhone;
    }

    public void setQualityPhone(String qualityPhone) {
        this.qualityPhone = qualityPhone;
    }

    public String getQualityMail() {
        return qualityMail;
    }

    public void setQualityMail(String qualityMail) {
        this.qualityMail = qualityMail;
    }

    public double getAreaCover() {
        return areaCover;
    }

    public void setAreaCover(double areaCover) {
        this.areaCover = areaCover;
    }

    public Integer getEmpNum() {
        return empNum;
    }

    public void setEmpNum(Integer empNum) {
        this.empNum = empNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRegisterAmount() {
        return registerAmount;
    }

    public void setRegisterAmount(Integer registerAmount) {
        this.registerAmount = registerAmount;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    public String getBusinessLicenceExpiry() {
        return businessLicenceExpiry;
    }

    public void setBusinessLicenceExpiry(String businessLicenceExpiry) {
        this.businessLicenceExpiry = businessLicenceExpiry;
    }

    public Integer getWhetherCompetitorPartner() {
        return whetherCompetitorPartner;
    }

    public void setWhetherCompetitorPartner(Integer whetherCompetitorPartner) {
        this.whetherCompetitorPartner = whetherCompetitorPartner;
    }

    public Integer getSquirrelThreeWorldView() {
        return squirrelThreeWorldView;
    }

    public void setSquirrelThreeWorldView(Integer squirrelThreeWorldView) {
        this.squirrelThreeWorldView = squirrelThreeWorldView;
    }

    public String getAreaChinaCode() {
        return areaChinaCode;
    }

    public void setAreaChinaCode(String areaChinaCode) {
        this.areaChinaCode = areaChinaCode;
    }

    public String getCompanyNatureCode() {
        return companyNatureCode;
    }

    public void setCompanyNatureCode(String companyNatureCode) {
        this.companyNatureCode = companyNatureCode;
    }

    public String getMasterProduct() {
        return masterProduct;
    }

    public void setMasterProduct(String masterProduct) {
        this.masterProduct = masterProduct;
    }

    /**
     * Returns 0.0, not null, when the amount was never set.
     */
    public double getFirstHalfYearSaleAmount() {
        return firstHalfYearSaleAmount;
    }

    public void setFirstHalfYearSaleAmount(double firstHalfYearSaleAmount) {
        this.firstHalfYearSaleAmount = firstHalfYearSaleAmount;
    }

    public double getEstimateYearSaleAmount() {
        return estimateYearSaleAmount;
    }

    public void setEstimateYearSaleAmount(double estimateYearSaleAmount) {
        this.estimateYearSaleAmount = estimateYearSaleAmount;
    }

    /**
     * Reads dateMaxCapacity; callers, and any mapper that derives property names from getters, see
     * this value as stringMaxCapacity.
     */
    public double getStringMaxCapacity() {
        return dateMaxCapacity;
    }

    /**
     * Writes dateMaxCapacity; it is the counterpart of getStringMaxCapacity.
     */
    public void setStringMaxCapacity(double dateMaxCapacity) {
        this.dateMaxCapacity = dateMaxCapacity;
    }

    public double getYearMaxCapacity() {
        return yearMaxCapacity;
    }

    public void setYearMaxCapacity(double yearMaxCapacity) {
        this.yearMaxCapacity = yearMaxCapacity;
    }

    public String getPartnerOne() {
        return partnerOne;
    }

    public void setPartnerOne(String partnerOne) {
        this.partnerOne = partnerOne;
    }

    public String getPartnerTwo() {
        return partnerTwo;
    }

    public void setPartnerTwo(String partnerTwo) {
        this.partnerTwo = partnerTwo;
    }

    public String getPartnerThree() {
        return partnerThree;
    }

    public void setPartnerThree(String partnerThree) {
        this.partnerThree = partnerThree;
    }

    public Integer getDevNum() {
        return devNum;
    }

    public void setDevNum(Integer devNum) {
        this.devNum = devNum;
    }

    public double getDevDeviceAmount() {
        return devDeviceAmount;
    }

    public void setDevDeviceAmount(double devDeviceAmount) {
        this.devDeviceAmount = devDeviceAmount;
    }

    public double getPreYearNewProductSalePoint() {
        return preYearNewProductSalePoint;
    }

    public void setPreYearNewProductSalePoint(double preYearNewProductSalePoint) {
        this.preYearNewProductSalePoint = preYearNewProductSalePoint;
    }

    public String getDevLicenceDesc() {
        return devLicenceDesc;
    }

    public void setDevLicenceDesc(String devLicenceDesc) {
        this.devLicenceDesc = devLicenceDesc;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public Integer getQualityNum() {
        return qualityNum;
    }

    public void setQualityNum(Integer qualityNum) {
        this.qualityNum = qualityNum;
    }

    public String getQualitySystem() {
        return qualitySystem;
    }

    public void setQualitySystem(String qualitySystem) {
        this.qualitySystem = qualitySystem;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getTaxpayerAuthUrl() {
        return taxpayerAuthUrl;
    }

    public void setTaxpayerAuthUrl(String taxpayerAuthUrl) {
        this.taxpayerAuthUrl = taxpayerAuthUrl;
    }

    public String getOpenLicenceUrl() {
        return openLicenceUrl;
    }

    public void setOpenLicenceUrl(String openLicenceUrl) {
        this.openLicenceUrl = openLicenceUrl;
    }

    public String getXxxBusinessLicenceUrl() {
        return xxxBusinessLicenceUrl;
    }

    public void setXxxBusinessLicenceUrl(String xxxBusinessLicenceUrl) {
        this.xxxBusinessLicenceUrl = xxxBusinessLicenceUrl;
    }

    public String getXxxProductionLicenceUrl() {
        return xxxProductionLicenceUrl;
    }

    public void setXxxProductionLicenceUrl(String xxxProductionLicenceUrl) {
        this.xxxProductionLicenceUrl = xxxProductionLicenceUrl;
    }

    public String getXxxLicenceExpiry() {
        return xxxLicenceExpiry;
    }

    public void setXxxLicenceExpiry(String xxxLicenceExpiry) {
        this.xxxLicenceExpiry = xxxLicenceExpiry;
    }

    public String getXxxLicenceNo() {
        return xxxLicenceNo;
    }

    public void setXxxLicenceNo(String xxxLicenceNo) {
        this.xxxLicenceNo = xxxLicenceNo;
    }

    public Integer getWhetherFirstInCirculateCompany() {
        return whetherFirstInCirculateCompany;
    }

    public void setWhetherFirstInCirculateCompany(Integer whetherFirstInCirculateCompany) {
        this.whetherFirstInCirculateCompany = whetherFirstInCirculateCompany;
    }

    public String getForeignBusinessLicenceUrl() {
        return foreignBusinessLicenceUrl;
    }

    public void setForeignBusinessLicenceUrl(String foreignBusinessLicenceUrl) {
        this.foreignBusinessLicenceUrl = foreignBusinessLicenceUrl;
    }

    public String getInOutCustomsLicenceUrl() {
        return inOutCustomsLicenceUrl;
    }

    public void setInOutCustomsLicenceUrl(String inOutCustomsLicenceUrl) {
        this.inOutCustomsLicenceUrl = inOutCustomsLicenceUrl;
    }

    public String getForeignInvestmentLicenceUrl() {
        return foreignInvestmentLicenceUrl;
    }

    public void setForeignInvestmentLicenceUrl(String foreignInvestmentLicenceUrl) {
        this.foreignInvestmentLicenceUrl = foreignInvestmentLicenceUrl;
    }

    /**
     * Raw code; use getType for the name resolved from the cached list.
     */
    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public void setTypeCodeName(String typeCodeName) {
        this.typeCodeName = typeCodeName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Raw digit string; getLevelCodeContent gives its label.
     */
    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLv3GmtCreate() {
        return lv3GmtCreate;
    }

    public void setLv3GmtCreate(String lv3GmtCreate) {
        this.lv3GmtCreate = lv3GmtCreate;
    }

    public String getLv2GmtCreate() {
        return lv2GmtCreate;
    }

    public void setLv2GmtCreate(String lv2GmtCreate) {
        this.lv2GmtCreate = lv2GmtCreate;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * Boxed Long, null when no process id has been set.
     */
    public Long getLotusProcessId() {
        return lotusProcessId;
    }

    public void setLotusProcessId(Long lotusProcessId) {
        this.lotusProcessId = lotusProcessId;
    }

    /**
     * Raw code; getLotusStatus gives its label.
     */
    public String getLotusStatusCode() {
        return lotusStatusCode;
    }

    public void setLotusStatusCode(String lotusStatusCode) {
        this.lotusStatusCode = lotusStatusCode;
    }

    /**
     * Raw code; getLotusTypeContent gives its label and treats null or empty as 0.
     */
    public String getLotusTypeCode() {
        return lotusTypeCode;
    }

    public void setLotusTypeCode(String lotusTypeCode) {
        this.lotusTypeCode = lotusTypeCode;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    /**
     * Static, so it is called on the class rather than on an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * entity.
     */
    public List<PartnerProductEntity> getPdcPartnerProductDTOS() {
        return pdcPartnerProductDTOS;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setPdcPartnerProductDTOS(List<PartnerProductEntity> pdcPartnerProductDTOS) {
        this.pdcPartnerProductDTOS = pdcPartnerProductDTOS;
    }

}
