package com.talrivel.saas.exam.entity;

/**
 * One cell of the answer card: the 1-based question number plus either the answered flag (while
 * answering) or the score state (in analysis).
 */
public class ExamCardEntity {
    private int orderlyIndex;
    private boolean answer;
    private int scoreState;

    public ExamCardEntity(int orderlyIndex, boolean answer) {
        this.orderlyIndex = orderlyIndex;
        this.answer = answer;
    }

    public ExamCardEntity(int orderlyIndex, int scoreState) {
        this.orderlyIndex = orderlyIndex;
        this.scoreState = scoreState;
    }

    public int getOrderlyIndex() {
        return orderlyIndex;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public int getScoreState() {
        return scoreState;
    }
}
