package com.talrivel.saas.exam.entity;

/**
 * Paper content grouped by question type. Only the nested question type is named by callers.
 */
public class QuestionContentEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public static class EntityBean {
        public static class ExamPaperQuestionTypeListBean {
            public static class ExamPaperQuestionListBean {
            }
        }
    }
}
