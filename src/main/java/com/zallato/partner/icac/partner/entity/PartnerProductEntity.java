/*
 * Holds one product record of a partner: the partner's identity, product details, contact data,
 * several integer status codes and creation audit fields. The class declares only private fields
 * and no methods or constructors, so an instance starts with every field null.
 */
package com.zallato.partner.icac.partner.entity;

import java.util.Date;

public class PartnerProductEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so it stays null until it is assigned.
     */
    private Long partnerId;

    private String partnerName;

    private String partnerDesc;

    /**
     * 出品方
     */
    private String partnerOrigin;

    /**
     * 所属行业代码
     */
    private String industryCode;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品代码
     */
    private String productCode;

    /**
     * 产品图片
     */
    private String productImage;

    /**
     * 创新点说明
     */
    private String innovation;

    /**
     * 产品描述
     */
    private String description;

    private String taste;

    /**
     * 竞争状态
     */
    private Integer competeStatus;

    /**
     * 所属部门代码
     */
    private String departmentCode;

    /**
     * 原产地/产区
     */
    private String origin;

    /**
     * 联系人名称
     */
    private String contact;

    /**
     * 联系人手机号
     */
    private String contactNumber;

    /**
     * 伙伴状态
     */
    private Integer partnerStatus;

    /**
     * 产品状态
     */
    private Integer productStatus;

    /**
     * 记录状态
     */
    private Integer status;

    /**
     * 创建时间
     */
    private Date gmtCreate;

    /**
     * 创建用户唯一id
     */
    private String creator;

    /**
     * 操作人
     */
    private String operator;
}
