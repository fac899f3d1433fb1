/*
 * Holds one report's full detail as plain string fields plus a list of comments, with a getter and
 * a setter per field and no logic of its own. Setters store what they are given, null included,
 * and nothing is validated or converted, so times, ids and status values stay in whatever text
 * form the caller supplies. It carries the same fields as ReportPoJo but, unlike it, implements
 * Serializable.
 */
package com.zallato.lotusCloud.module.report.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the serialization id is computed from the class structure, so
 * adding, removing or retyping a field makes previously serialized copies fail to deserialize.
 */
public class ReportDetailPoJo implements Serializable{

    private String id;//关联申报ID
    private String reportTime;//举报时间
    private String reportType;//举报类型
    private String reportPerson;//举报人姓名
    private String reportPersonId;//举报人身份证号
    private String reportPersonPhone;//举报人联系电话
    private String reportPersonMail;//联系邮箱
    private String reportPersonCompany;//举报人单位
    private String reportCategoryId;//举报品类ID
    private String reportCategoryName;//举报品类的名称
    private String reportDepartment;//被举报部门
    private String reportDepartmentId;//被举报部门id
    private String reportObject;//被举报对象
    private String reportTitle;//举报人主题
    private String reportContent;//举报内容
    private String reportAttachment;//举报内容附件
    private String queryCode;//查询码
    /**
     * Plain text kept next to reportCommentList; the two are set independently and nothing here
     * keeps them in step.
     */
    private String reportComments;
    /**
     * Elements are ReportPoJo.Comment, which is Serializable; the list itself serializes only if
     * its concrete List type does, as ArrayList does.
     */
    private List<ReportPoJo.Comment> reportCommentList;//评论信息
    private String recoveryType;//收回方式
    /**
     * Kept as a string; this class defines no set of allowed status values.
     */
    private String caseStatus;//案件状态
    private String caseContent;//案件内容
    private String casePerson;//与案件有关的人
    private String casePersonId;//与案件有关的人的标识
    /**
     * Stored as text, like reportTime; no format is enforced here.
     */
    private String caseTime;


    public String getReportCategoryId() {
        return reportCategoryId;
    }

    /**
     * Category id and name are set separately; changing one does not update the other.
     */
    public void setReportCategoryId(String reportCategoryId) {
        this.reportCategoryId = reportCategoryId;
    }

    public String getReportCategoryName() {
        return reportCategoryName;
    }

    public void setReportCategoryName(String reportCategoryName) {
        this.reportCategoryName = reportCategoryName;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getReportDepartment() {
        return reportDepartment;
    }

    public void setReportDepartment(String reportDepartment) {
        this.reportDepartment = reportDepartment;
    }

    public String getReportDepartmentId() {
        return reportDepartmentId;
    }

    public void setReportDepartmentId(String reportDepartmentId) {
        this.reportDepartmentId = reportDepartmentId;
    }

    public String getReportObject() {
        return reportObject;
    }

    public void setReportObject(String reportObject) {
        this.reportObject = reportObject;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportAttachment() {
        return reportAttachment;
    }

    public void setReportAttachment(String reportAttachment) {
        this.reportAttachment = reportAttachment;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getReportPersonId() {
        return reportPersonId;
    }

    public void setReportPersonId(String reportPersonId) {
        this.reportPersonId = reportPersonId;
    }

    public String getReportPersonPhone() {
        return reportPersonPhone;
    }

    public void setReportPersonPhone(String reportPersonPhone) {
        this.reportPersonPhone = reportPersonPhone;
    }

    public String getReportPersonMail() {
        return reportPersonMail;
    }

    public void setReportPersonMail(String reportPersonMail) {
        this.reportPersonMail = reportPersonMail;
    }

    public String getReportPersonCompany() {
        return reportPersonCompany;
    }

    public void setReportPersonCompany(String reportPersonCompany) {
        this.reportPersonCompany = reportPersonCompany;
    }

    public String getReportComments() {
        return reportComments;
    }

    public void setReportComments(String reportComments) {
        this.reportComments = reportComments;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * this object; it is null until a list is set.
     */
    public List<ReportPoJo.Comment> getReportCommentList() {
        return reportCommentList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * the getter.
     */
    public void setReportCommentList(List<ReportPoJo.Comment> reportCommentList) {
        this.reportCommentList = reportCommentList;
    }

    public String getRecoveryType() {
        return recoveryType;
    }

    public void setRecoveryType(String recoveryType) {
        this.recoveryType = recoveryType;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getCasePerson() {
        return casePerson;
    }

    public void setCasePerson(String casePerson) {
        this.casePerson = casePerson;
    }

    public String getCasePersonId() {
        return casePersonId;
    }

    public void setCasePersonId(String casePersonId) {
        this.casePersonId = casePersonId;
    }

    /**
     * Returns null until setCaseTime is called, as every getter here does for its unset field,
     * since all fields are reference types.
     */
    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }
}
