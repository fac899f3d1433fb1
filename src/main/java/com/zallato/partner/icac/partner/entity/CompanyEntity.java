/*
 * Holds one partner company's profile: contacts, licences and document links, capacity and sales
 * figures, bank details, grading and integrity status. Almost every member is a plain getter and
 * setter over a private field. Four readers turn stored codes into display text. The level and
 * integrity codes are parsed as integers and used as indexes into fixed label arrays. The type
 * code is looked up in a comma-separated "code#name" list read from PreferenceUtil. Each reader
 * catches any exception, logs it through AppLogger and returns a String that is never null, an
 * empty one on failure.
 */
package com.zallato.partner.icac.partner.entity;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.util.AppLogger;

import java.math.BigDecimal;
import java.util.List;

public class CompanyEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexed by the integer value of lotusStatusCode. Slot 0 is empty, so code "0" shows nothing,
	 * and codes 1 to 5 pick the five integrity states in order; any other number falls outside the
	 * array and ends in the catch of getLotusStatus.
	 */
	private String[] lotusStatusArray = {"","待发送廉政文件","待回传廉政文件","待廉政审核","廉政审核不通过","廉政审核通过"};
	/**
	 * Indexed by lotusTypeCode the same way: "1" and "2" select the two integrity-programme kinds,
	 * and "0" gives an empty label.
	 */
	private String[] lotusTypeArray = {"","可履行完整廉政程序","不可履行完整廉政程序"};
	/**
	 * Scans every entry and keeps overwriting rst, so if the list holds the same code twice the
	 * later name wins. Example: list "01#A,02#B,01#C" with typeCode "01" returns "C", while
	 * typeCode "03" matches nothing and returns "". The preference string is fetched and split
	 * again on every call.
	 */
	public String getType(){
		String rst = "";
		// Matching is on the whole code before "#". A null typeCode, a null preference string, or
		// an entry with no name after "#" throws here. The error is logged, and the method returns
		// whatever had been matched before the throw, or "".
		try{
			// Entries are split on commas with no trimming, so in "01#A, 02#B" the second entry
			// keeps its leading space and code "02" does not match it.
			String[] typeStr = PreferenceUtil.getInstance().getCompanyTypeArray().split(",");
			for(int i=0;i<typeStr.length;i++){
				if(typeStr[i].startsWith(typeCode + "#")){
					// split("#")[1] keeps only the text between the first and second "#", so entry
					// "01#A#x" yields "A".
					rst = typeStr[i].split("#")[1];
				}
			}
		}catch (Exception e){
			AppLogger.logError(3,"企业类型解析失败");
		}
		return rst;
	}
	
	/**
	 * typeCodeName is only stored here; it is not derived from getType, so the two stay in step
	 * only if the caller sets both.
	 */
	public String getTypeCodeName() {
		return typeCodeName;
	}

	public void setTypeCodeName(String typeCodeName) {
		this.typeCodeName = typeCodeName;
	}

	/**
	 * Parses levelCode and indexes a four-slot label table: "1", "2" and "3" give the three
	 * supplier grades and "0" gives "". Example: "2" returns tp[2], the reserve-supplier label. A
	 * null, blank or non-numeric code throws NumberFormatException, and "4" or "-1" throws
	 * ArrayIndexOutOfBoundsException; both are caught and logged, and rst stays "".
	 */
	public String getLevelCodeContent(){
		String rst = "";
		try{
			// The table is rebuilt on each call; its order has to follow the numeric level codes,
			// with slot 0 kept as a placeholder.
			String[] tp = new String[]{"","潜在供应商","储备供应商","合作供应商"};
			// The assignment runs only after both the parse and the lookup succeed, so any failure
			// leaves rst at its initial empty value.
			rst = tp[Integer.parseInt(levelCode)];
		}catch (Exception e){
			AppLogger.logError(3,"伙伴等级解析异常");
		}
		return rst;
	}

	/**
	 * Example: lotusStatusCode "3" returns lotusStatusArray[3], "待廉政审核"; "6" or null is caught,
	 * its exception text is logged, and "" is returned.
	 */
	public String getLotusStatus(){
		String result = "";
		try{
			result = lotusStatusArray[Integer.parseInt(lotusStatusCode)];
		}catch(Exception ex){
			AppLogger.logError(3,ex.toString());
		}
		return result;
	}

	/**
	 * Example: "2" returns the second programme label. A code with surrounding spaces such as " 1"
	 * fails Integer.parseInt and also yields "".
	 */
	public String getLotusTypeContent(){
		String result = "";
		try{
			result = lotusTypeArray[Integer.parseInt(lotusTypeCode)];
		}catch(Exception ex){
			AppLogger.logError(3,ex.toString());
		}
		return result;
	}

	/**
	 * Returns the held reference itself, so changes made through it are seen by this entity.
	 */
	public LotusProcessDTO getLotusProcessDTO() {
		return lotusProcessDTO;
	}

	public void setLotusProcessDTO(LotusProcessDTO lotusProcessDTO) {
		this.lotusProcessDTO = lotusProcessDTO;
	}

	/**
	 * The getter and setter pass this list reference through unchanged; nothing here copies it or
	 * turns null into an empty list.
	 */
	private List<PartnerProductEntity> pdcPartnerProductDTOS;//产品信息
	private LotusProcessDTO lotusProcessDTO;//变更信息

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

	public BigDecimal getAreaCover() {
		return areaCover;
	}

	public void setAreaCover(BigDecimal areaCover) {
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

	public BigDecimal getFirstHalfYearSaleAmount() {
		return firstHalfYearSaleAmount;
	}

	public void setFirstHalfYearSaleAmount(BigDecimal firstHalfYearSaleAmount) {
		this.firstHalfYearSaleAmount = firstHalfYearSaleAmount;
	}

	public BigDecimal getEstimateYearSaleAmount() {
		return estimateYearSaleAmount;
	}

	public void setEstimateYearSaleAmount(BigDecimal estimateYearSaleAmount) {
		this.estimateYearSaleAmount = estimateYearSaleAmount;
	}

	/**
	 * Reads dateMaxCapacity, as the setter below writes it; no field named stringMaxCapacity
	 * exists.
	 */
	public BigDecimal getStringMaxCapacity() {
		return dateMaxCapacity;
	}

	public void setStringMaxCapacity(BigDecimal stringMaxCapacity) {
		this.dateMaxCapacity = stringMaxCapacity;
	}

	public BigDecimal getYearMaxCapacity() {
		return yearMaxCapacity;
	}

	public void setYearMaxCapacity(BigDecimal yearMaxCapacity) {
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

	public BigDecimal getDevDeviceAmount() {
		return devDeviceAmount;
	}

	public void setDevDeviceAmount(BigDecimal devDeviceAmount) {
		this.devDeviceAmount = devDeviceAmount;
	}

	public BigDecimal getPreYearNewProductSalePoint() {
		return preYearNewProductSalePoint;
	}

	public void setPreYearNewProductSalePoint(BigDecimal preYearNewProductSalePoint) {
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

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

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

	public Long getLotusProcessId() {
		return lotusProcessId;
	}

	public void setLotusProcessId(Long lotusProcessId) {
		this.lotusProcessId = lotusProcessId;
	}

	public String getLotusStatusCode() {
		return lotusStatusCode;
	}

	public void setLotusStatusCode(String lotusStatusCode) {
		this.lotusStatusCode = lotusStatusCode;
	}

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

	public List<PartnerProductEntity> getPdcPartnerProductDTOS() {
		return pdcPartnerProductDTOS;
	}

	public void setPdcPartnerProductDTOS(List<PartnerProductEntity> pdcPartnerProductDTOS) {
		this.pdcPartnerProductDTOS = pdcPartnerProductDTOS;
	}

	/**
	 * Returns the literal 1L instead of reading the serialVersionUID field; both hold the same
	 * value.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}

	private String code;//伙伴编号
	private String name;//公司名称
	private String contactName;//联系人名称
	private String contactPhone;//联系人电话
	private String contactPost;//联系人岗位
	private String contactMail;//联系人邮箱
	private String bossName;//负责人名字
	private String bossPhone;//负责人电话
	private String bossMail;//负责人邮箱
	private String businessName;//业务员名字
	private String businessPhone;//业务员电话
	private String businessMail;//业务员邮箱
	private String qualityName;//质量联系人
	private String qualityPhone;//质量联系人电话
	private String qualityMail;//质量联系人邮箱
	/**
	 * Numeric fields are boxed BigDecimal or Integer, so any that were never set read as null, not
	 * zero, and arithmetic on them must allow for that.
	 */
	private BigDecimal areaCover;//占地面积
	private Integer empNum;//员工数量
	private String address;//公司地址
	private Integer registerAmount;//注册资金
	private String businessLicenceUrl;//文档：营业执照路径
	private String businessLicenceNo;//营业执照注册号
	/**
	 * Dates in this class, such as this expiry, the level-up times and the gmt times, are kept as
	 * Strings; nothing here parses or checks their format.
	 */
	private String businessLicenceExpiry;//营业执照到期日
	/**
	 * Flags like this one, squirrelThreeWorldView and whetherFirstInCirculateCompany are Integer
	 * values that no method in this class reads or compares.
	 */
	private Integer whetherCompetitorPartner;// 是否竞争对手合作客户
	private Integer squirrelThreeWorldView;//是否扰乱三生三界
	private String areaChinaCode;//国内地区编码
	private String companyNatureCode;//企业性质编码
	private String masterProduct;//主营产品
	private BigDecimal firstHalfYearSaleAmount;//上半年销售额
	private BigDecimal estimateYearSaleAmount;//预计全年销售额
	private BigDecimal dateMaxCapacity;//最大日产能
	private BigDecimal yearMaxCapacity;//最大年产能
	private String partnerOne;//合作伙伴1
	private String partnerTwo;//合作伙伴2
	private String partnerThree;//合作伙伴3
	private Integer devNum;//研发人数
	private BigDecimal devDeviceAmount;//研发设备价值
	private BigDecimal preYearNewProductSalePoint;//上年度新产品销售占比
	private String devLicenceDesc;//研发资质描述
	private Integer leadTime;//交货周期
	private String transportTypeCode;//运输方式
	private Integer qualityNum;//质量管理人数
	private String qualitySystem;//质量管理体系
	private String bankName;//开户行
	private String bankNo;//银行账户
	private String taxpayerAuthUrl;//文档：一般纳税人资格认定URL
	private String openLicenceUrl;//文档：开户许可证URL
	private String xxxBusinessLicenceUrl;//文档：营业执照URL
	private String xxxProductionLicenceUrl;//文档：生产许可证
	private String xxxLicenceExpiry;//有效期至
	private String xxxLicenceNo;//生产许可证编号
	private Integer whetherFirstInCirculateCompany;//是否第一经销环节企业
	private String foreignBusinessLicenceUrl;//文档：营业执照
	private String inOutCustomsLicenceUrl;//文档：进出口海关登记证
	private String foreignInvestmentLicenceUrl;//文档：外商投资企业批准证书
	/**
	 * Looked up by getType as the text before "#" in the preference list; it has to equal an
	 * entry's leading text exactly to produce a name.
	 */
	private String typeCode;//类型
	private String typeCodeName;//类型名称
	/**
	 * Parsed by getLevelCodeContent; only "0" to "3" avoid an exception, and "0" gives an empty
	 * label.
	 */
	private String levelCode;//伙伴等级编码（伙伴等级）
	private String lv3GmtCreate;//升三级时间
	private String lv2GmtCreate;//升二级时间
	private String sourceCode;//伙伴来源编码
	/**
	 * Boxed Long, so it reads as null until set.
	 */
	private Long lotusProcessId;//廉政最新申请单ID
	/**
	 * Read as an integer index by getLotusStatus; values 1 to 5 have labels.
	 */
	private String lotusStatusCode;//廉政状态编码
	/**
	 * Read as an integer index by getLotusTypeContent; values 1 and 2 have labels.
	 */
	private String lotusTypeCode;//廉政类型（可履行和不可履行）
	/**
	 * No method in this class reads status; it is a separate field from lotusStatusCode.
	 */
	private Integer status;//状态
	private String creator;//创建人
	private String operator;//修改人
	private String gmtCreate;//创建时间
	private String gmtModified;//修改时间
}
