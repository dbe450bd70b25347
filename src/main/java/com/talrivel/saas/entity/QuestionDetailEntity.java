package com.talrivel.saas.entity;

/**
 * Holder of the question viewer type kept by QuestionDetailActivity.
 */
public class QuestionDetailEntity {
    public static class LookData {
        public static class EntityBean {
        }
    }
}
