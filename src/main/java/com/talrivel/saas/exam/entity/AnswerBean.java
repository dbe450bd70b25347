/*
 * Holds a question's answer only to be written out: there are setters and no getters, so the
 * fields are read by Gson's reflection when the bean is serialized. A plain question fills the
 * option, blank or special-answer fields directly, while one with sub questions puts one
 * SubAnswerListBean per sub question into subAnswerList. Gson leaves null fields out of the JSON
 * by default, but unset ints are still written as 0.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * A question's answer as saved to the server (turned into JSON with Gson). type 1 is a plain
 * question, 2 one with sub questions; typeValue is the question type.
 */
public class AnswerBean {
    /**
     * Left unset, this stays 0, which is neither 1 nor 2.
     */
    private int type;
    private int typeValue;
    private List<String> answerOptList;
    private List<String> answerBlankList;
    private String specialAnswer;
    /**
     * Filled for type 2; each entry carries its own index, so the list's order alone does not have
     * to match the sub questions.
     */
    private List<SubAnswerListBean> subAnswerList;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setAnswerOptList(List<String> answerOptList) {
        this.answerOptList = answerOptList;
    }

    public void setAnswerBlankList(List<String> answerBlankList) {
        this.answerBlankList = answerBlankList;
    }

    public void setSpecialAnswer(String specialAnswer) {
        this.specialAnswer = specialAnswer;
    }

    public void setSubAnswerList(List<SubAnswerListBean> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    /**
     * Repeats the outer answer fields for one sub question, but has no list of its own, so answers
     * nest only one level deep.
     */
    public static class SubAnswerListBean {
        /**
         * 1-based sub-question number.
         */
        private int index;
        private int type;
        private int typeValue;
        private List<String> answerOptList;
        private List<String> answerBlankList;
        private String specialAnswer;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }

        public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
        }

        public void setSpecialAnswer(String specialAnswer) {
            this.specialAnswer = specialAnswer;
        }
    }
}
