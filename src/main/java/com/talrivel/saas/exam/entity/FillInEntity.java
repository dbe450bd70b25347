package com.talrivel.saas.exam.entity;

/**
 * One blank of a fill-in question: its number (as "1,") and the answer typed so far.
 */
public class FillInEntity {
    private String index;
    private String answer;

    public FillInEntity(String index, String answer) {
        this.index = index;
        this.answer = answer;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
