package com.talrivel.saas.exam.entity;

/**
 * EventBus message carrying a self-evaluated score for a question (type 1) or one of its
 * sub-questions (type 2, index is the 1-based sub-question).
 */
public class ExamEvalMsg {
    public int questionId;
    public int self_score;
    public int type;
    public int index;
}
