/*
 * Holds one exam and its question list. Each Question is Parcelable, so a question can travel in a
 * Bundle to its own page and carry the user's pick with it. The right answer and the pick are both
 * option numbers counted from 1, so a page can compare them directly.
 */
package com.zallato.lotusCloud.module.exam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An exam with its questions.
 */
public class ExamRst {
    private int id;
    private String title;
    private List<Question> questionList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    /**
     * One question: its text, its options (answerArray) and the number of the right option
     * (answerIndex, counted from 1). selected is the option the user picked (1 to 4), -1 while
     * unanswered; it is kept on the device only. Questions go to their pages as Parcelable
     * arguments.
     */
    public static class Question implements Parcelable {
        private String title;
        private List<String> answerArray;
        private int answerIndex;
        /**
         * Being transient, this field is left out of Java serialization and out of JSON parsers
         * that skip transient fields. A question loaded from the server therefore always starts at
         * -1.
         */
        private transient int selected = -1;

        public Question() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. If one side changes
         * without the other, every field after the change comes back scrambled.
         */
        protected Question(Parcel in) {
            title = in.readString();
            // readStringList fills a list that already exists rather than returning a new one, so
            // the list is created first.
            answerArray = new ArrayList<>();
            in.readStringList(answerArray);
            answerIndex = in.readInt();
            // The pick is parcelled even though it is transient, so a question rebuilt on another
            // page still knows which option was chosen.
            selected = in.readInt();
        }

        public String getTitle() {
            return title;
        }

        public List<String> getAnswerArray() {
            return answerArray;
        }

        public int getAnswerIndex() {
            return answerIndex;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeStringList(answerArray);
            dest.writeInt(answerIndex);
            dest.writeInt(selected);
        }

        /**
         * Android needs this static CREATOR to rebuild questions, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel in) {
                return new Question(in);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }
}
