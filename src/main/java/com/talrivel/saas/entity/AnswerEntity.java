package com.talrivel.saas.entity;

/**
 * One fill-in-the-blank answer row: the answer text, whether it is right, and whether the
 * right/wrong icon shows.
 */
public class AnswerEntity {
    private String answer;
    private boolean isTrue;
    private boolean show;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
