/*
 * Holds a teacher evaluation built on the device: questions, each with its scored answers, and a
 * selected flag on each answer. The screen toggles those flags, and the chosen answers' scores
 * make up the result.
 */
package com.zallato.lotusCloud.module.exam.entity;

import java.util.List;

/**
 * The questions of a teacher evaluation; the user picks one answer per question.
 */
public class TeacherEvaluateEntity {
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Built through its constructor. The answers list is stored as given, so changing that list
     * later changes this question too.
     */
    public static class Question {
        private String question;
        private List<Answer> answers;

        public Question(String question, List<Answer> answers) {
            this.question = question;
            this.answers = answers;
        }

        public String getQuestion() {
            return question;
        }

        public List<Answer> getAnswers() {
            return answers;
        }
    }

    /**
     * One answer: its letter (title), its text and the score it gives.
     */
    public static class Answer {
        private String title;
        private String answer;
        private int score;
        /**
         * Starts false for every answer. Nothing in this class clears the other answers when one
         * is selected, so keeping one pick per question is up to the caller.
         */
        private boolean selected;

        /**
         * Only the displayed values are set here; selection is changed afterwards with
         * setSelected.
         */
        public Answer(String title, String answer, int score) {
            this.title = title;
            this.answer = answer;
            this.score = score;
        }

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public int getScore() {
            return score;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Callers that allow one answer per question must first clear this flag on the question's
         * other answers.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
