/*
 * Data holder for an admission-training exam outcome: a partner id, a training result string and a
 * list of per-paper scores. It has only getters and setters, with no validation. The list is
 * stored and returned as the same reference, and every object field stays null until it is set.
 */
package com.zallato.partner.home.mine.partners.entity;

import java.util.List;

public class AdmissionTrainExamRet {

    private String partnerId;
    private String trainingResult;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<TestScore> testScore;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getTrainingResult() {
        return trainingResult;
    }

    public void setTrainingResult(String trainingResult) {
        this.trainingResult = trainingResult;
    }

    public List<TestScore> getTestScore() {
        return testScore;
    }

    public void setTestScore(List<TestScore> testScore) {
        this.testScore = testScore;
    }



    /**
     * Score for one paper. Both ints default to 0, so an unset score cannot be told apart from a
     * real zero.
     */
    public static class TestScore {

        private int paperId;
        private int testScore;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getTestScore() {
            return testScore;
        }

        public void setTestScore(int testScore) {
            this.testScore = testScore;
        }
    }
}
