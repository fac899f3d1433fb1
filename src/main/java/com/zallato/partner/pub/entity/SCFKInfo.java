/*
 * Holds one examination record whose status, type and result are int codes, with constant names
 * for each code set. Static helpers turn type and result codes into Chinese labels. The helpers
 * switch on literal numbers rather than on the constants, so the constants and the switches must
 * be kept in step by hand. Fields are plain and unvalidated, and primitive ones read 0 when unset.
 */
package com.zallato.partner.pub.entity;

public class SCFKInfo {

    /**
     * 0--待确认
     */
    public static final int STATUS_WAIT_CONFIRM = 0;

    /**
     * 1--审核中
     */
    public static final int STATUS_IN_AUDIT = 1;

    /**
     * 2--审核通过
     */
    public static final int STATUS_AUDIT_OK = 2;

    /**
     * 3--审核不通过
     */
    public static final int STATUS_AUDIT_FAIL = 3;


    /**
     * 新供应商/产品审核, 年度审核, 复查审核, 调查审核, 非通知审核
     */
    public static final int TYPE_NEW = 0;
    /**
     * These values line up with the cases 0 through 4 in both getTypeString methods. A new type
     * needs a constant and a case in each switch.
     */
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_AGAIN = 2;
    public static final int TYPE_INVESTIGATION = 3;
    public static final int TYPE_WITHOUT_NOTICE = 4;

    /**
     * 0--不通过, 1--通过, 2--通过(需整改), 3--限期整改
     */
    public static final int EXAMIN_RESULT_FAIL = 0;
    /**
     * The values 0 to 3 match the cases in getTypeResult, which is where their labels come from.
     */
    public static final int EXAMIN_RESULT_OK = 1;
    public static final int EXAMIN_RESULT_OK_BUT_NEED_FIX = 2;
    public static final int EXAMIN_RESULT_FIX_IN_TIME = 3;

    private long id;
    /**
     * A fresh object reads examineResult 0, which is EXAMIN_RESULT_FAIL. It also reads examineType
     * 0 (TYPE_NEW) and appExamineStatus 0 (STATUS_WAIT_CONFIRM), so an unset record cannot be told
     * apart from one really in those states.
     */
    private int examineResult;
    private String examineTime;
    private int examineType;
    private String gmtCreate;
    private int appExamineStatus;
    private String examineScore;

    public String getExamineScore() {
        return examineScore;
    }

    public void setExamineScore(String examineScore) {
        this.examineScore = examineScore;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public int getExamineResult() {
        return examineResult;
    }

    public void setExamineResult(int examineResult) {
        this.examineResult = examineResult;
    }

    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getAppExamineStatus() {
        return appExamineStatus;
    }

    public void setAppExamineStatus(int appExamineStatus) {
        this.appExamineStatus = appExamineStatus;
    }

    public String getAppApplyReceiptDate() {
        return appApplyReceiptDate;
    }

    public void setAppApplyReceiptDate(String appApplyReceiptDate) {
        this.appApplyReceiptDate = appApplyReceiptDate;
    }

    public String getAppAuditReceiptDate() {
        return appAuditReceiptDate;
    }

    public void setAppAuditReceiptDate(String appAuditReceiptDate) {
        this.appAuditReceiptDate = appAuditReceiptDate;
    }

    private String appApplyReceiptDate;
    private String appAuditReceiptDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * This gives the same labels as the static getTypeString(examineType) but through its own
     * switch, so a label change has to be made in both.
     */
    public String getTypeString() {
        switch (examineType) {
            case 0:
                return "新供应商/产品审核";
            case 1:
                return "年度审核";

            case 2:
                return "复查审核";
            case 3:
                return "调查审核";

            case 4:
                return "非通知审核";

            default:
                return "未知审核类型";
        }
    }

    /**
     * Maps a result code to its label; for example, 2 returns "通过(需整改)". Any code outside 0 to 3
     * returns "未知结果".
     */
    public static String getTypeResult(int result) {
        switch (result) {
            case 0:
                return "审厂不通过";
            case 1:
                return "审厂通过";
            case 2:
                return "通过(需整改)";
            case 3:
                return "限期整改";
            default:
                return "未知结果";
        }
    }

    public static String getTypeString(int type) {
        switch (type) {
            case 0:
                return "新供应商/产品审核";
            case 1:
                return "年度审核";

            case 2:
                return "复查审核";
            case 3:
                return "调查审核";

            case 4:
                return "非通知审核";

            default:
                return "未知审核类型";
        }
    }
}
