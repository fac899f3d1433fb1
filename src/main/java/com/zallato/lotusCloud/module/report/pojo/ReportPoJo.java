/*
 * Holds one report as plain string fields plus a list of comments, and nests the Comment type that
 * ReportDetailPoJo also uses for its comment list. Each field has a getter and a setter that store
 * and return values unchanged, with no checks, so unset fields read as null, except Comment's
 * boolean flag, which reads as false.
 */
package com.zallato.lotusCloud.module.report.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so an instance cannot be put in an Intent or Bundle as a Serializable extra
 * the way a ReportDetailPoJo can; only its nested Comment objects can.
 */
public class ReportPoJo {

    private String id;//举报id
    private String queryCode;//查询码
    private String reportTime;//申报时间
    private String reportType;//申报类型
    private String reportCategoryId;//申报品类id
    private String reportCategoryName;//申报品类名称
    private String reportDepartmentId;//被举报部门id
    private String reportDepartment;//被举报部门

    private String reportObject;//被举报对象

    private String reportPerson;//举报人
    private String reportPersonId;//举报人身份证号码
    private String reportPersonPhone;//举报人手机号
    private String reportPersonMail;//举报人邮箱
    private String reportPersonCompany;//举报人单位
    private String reportTitle;//举报主题
    private String reportContent;//举报内容
    private String reportAttachment;//举报内容附件
    /**
     * Free text held apart from reportCommentList; setting either one leaves the other as it was.
     */
    private String reportComments;
    /**
     * Shares its element type with ReportDetailPoJo's comment list, so comments can be moved
     * between the two objects without conversion.
     */
    private List<Comment> reportCommentList;

    private String recoveryType;//收回方式
    private String caseStatus;//案件状态
    private String caseContent;//案件内容
    private String casePerson;//与案件有关的人
    private String casePersonId;//与案件有关的人的标识
    /**
     * Text, like reportTime; no format is applied or checked.
     */
    private String caseTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQueryCode() {
        return queryCode;
    }

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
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

    public String getReportCategoryId() {
        return reportCategoryId;
    }

    public void setReportCategoryId(String reportCategoryId) {
        this.reportCategoryId = reportCategoryId;
    }

    public String getReportCategoryName() {
        return reportCategoryName;
    }

    public void setReportCategoryName(String reportCategoryName) {
        this.reportCategoryName = reportCategoryName;
    }

    public String getReportDepartmentId() {
        return reportDepartmentId;
    }

    public void setReportDepartmentId(String reportDepartmentId) {
        this.reportDepartmentId = reportDepartmentId;
    }

    public String getReportDepartment() {
        return reportDepartment;
    }

    public void setReportDepartment(String reportDepartment) {
        this.reportDepartment = reportDepartment;
    }

    public String getReportObject() {
        return reportObject;
    }

    public void setReportObject(String reportObject) {
        this.reportObject = reportObject;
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

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getReportAttachment() {
        return reportAttachment;
    }

    public void setReportAttachment(String reportAttachment) {
        this.reportAttachment = reportAttachment;
    }

    public String getReportComments() {
        return reportComments;
    }

    public void setReportComments(String reportComments) {
        this.reportComments = reportComments;
    }

    /**
     * Returns the stored list itself, so callers who change it change this object's comments.
     */
    public List<Comment> getReportCommentList() {
        return reportCommentList;
    }

    public void setReportCommentList(List<Comment> reportCommentList) {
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

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    /**
     * Static nested, so it is created without an outer ReportPoJo; because it is Serializable, a
     * comment, or a serializable list of comments, can be passed on its own.
     */
    public static class Comment implements Serializable{
        /**
         * Values to compare against Comment.type; they are strings, so equals() rather than == is
         * needed when checking a comment's type.
         */
        public static final String TYPE_PERSON_LOTUS = "1";
        public static final String TYPE_PERSON_ME = "2";

        /**
         * Kept as a string and not tied to any ReportPoJo instance; the report a comment belongs
         * to is known only from this value.
         */
        private String reportId;
        private String content;
        /**
         * Holds one of the TYPE_PERSON_ constants when set; the setter accepts any string, so
         * other values are not rejected.
         */
        private String type;
        /**
         * Stored as text with no format check.
         */
        private String replyTime;
        /**
         * Defaults to false when not set; the isAnonymous()/setAnonymous() pair makes its JavaBean
         * property name anonymous.
         */
        private boolean isAnonymous;


        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public boolean isAnonymous() {
            return isAnonymous;
        }

        /**
         * The parameter is named anonymous while the field is isAnonymous, so the assignment needs
         * no this prefix.
         */
        public void setAnonymous(boolean anonymous) {
            isAnonymous = anonymous;
        }
    }
}
