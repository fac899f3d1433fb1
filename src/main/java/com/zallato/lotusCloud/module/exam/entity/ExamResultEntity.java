/*
 * Carries a passed exam's score to subscribers; the score is fixed when the event is built, since
 * there is no setter.
 */
package com.zallato.lotusCloud.module.exam.entity;

/**
 * EventBus event posted when an exam is passed, with its score.
 */
public class ExamResultEntity {
    private int score;

    public ExamResultEntity(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
