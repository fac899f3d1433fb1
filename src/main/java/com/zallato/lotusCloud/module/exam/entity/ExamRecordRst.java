/*
 * Holds one row of the user's exam history. No constructor or setter sets the fields, so they keep
 * whatever a reflective parser fills in, or the defaults: null, 0 and 0.
 */
package com.zallato.lotusCloud.module.exam.entity;

/**
 * One exam the user took: the exam's title, the visit session it belonged to (empty for an online
 * exam), the score and when it was taken (epoch milliseconds).
 */
public class ExamRecordRst {
    private String examinationTitle;
    private String visitSession;
    private int score;
    /**
     * Epoch milliseconds. A record without this value reads as 0.
     */
    private long gmtCreate;

    public String getExaminationTitle() {
        return examinationTitle;
    }

    public String getVisitSession() {
        return visitSession;
    }

    public int getScore() {
        return score;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }
}
