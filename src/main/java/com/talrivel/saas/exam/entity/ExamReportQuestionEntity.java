package com.talrivel.saas.exam.entity;

/**
 * One cell of the report grid: a question's full score and the user's score.
 */
public class ExamReportQuestionEntity {
    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
