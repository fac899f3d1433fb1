/*
 * Holds one exam paper and its questions as mutable beans. The nested Question keeps both the
 * server data and the user's pick in selected, and isTrueAnswer looks up the chosen Options entry
 * and compares its label with answer. Question and Options are Serializable while the outer paper
 * class is not, so a question with its options can be serialized on its own but the whole paper
 * cannot.
 */
package com.zallato.partner.home.mine.partners.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One exam paper of the admission training: its name and its questions.
 */
public class AdmissionTrainExamRst {

    private String name;
    /**
     * The list is stored as given; a paper with no questions may leave it null or empty, and
     * nothing here guards either case.
     */
    private List<Question> testQuestions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Question> getTestQuestions() {
        return testQuestions;
    }

    public void setTestQuestions(List<Question> testQuestions) {
        this.testQuestions = testQuestions;
    }

    /**
     * A question with its options. type "0" is a choice question, any other type a true/false one
     * (options "true"/"false"). answer is the option of the right choice. selected is the index of
     * the option the user chose, -1 while unanswered.
     */
    public static class Question implements Serializable {

        private int paperId;
        private int score;
        private String type;
        private String question;
        private String answer;
        private List<Options> selectOptions;
        /**
         * Starts at -1 so a new question counts as unanswered; setSelected accepts any int, and
         * isTrueAnswer treats anything outside the options list as unanswered.
         */
        private int selected = -1;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<Options> getSelectOptions() {
            return selectOptions;
        }

        public void setSelectOptions(List<Options> selectOptions) {
            this.selectOptions = selectOptions;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        /**
         * Whether the chosen option is the right answer; false while unanswered.
         */
        public boolean isTrueAnswer() {
            // Covers every way the lookup could fail: no options, no choice, an index past the
            // end, or no answer. For example, selected 3 with two options returns false instead of
            // throwing.
            if (selectOptions == null || selected < 0 || selected >= selectOptions.size() || answer == null) {
                return false;
            }
            // Compares labels, not contents: with answer "B" and options A and B, selected 1 gives
            // true; equals is case-sensitive, so "b" would not match.
            return answer.equals(selectOptions.get(selected).getOption());
        }
    }

    /**
     * One option: its label ("A", "B"..., or "true"/"false") and its text.
     */
    public static class Options implements Serializable {

        private String option;
        private String content;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
