package com.talrivel.saas.entity;

/**
 * Reply of asking a question: the new question's id, its text, and status (0: it must be paid
 * for).
 */
public class PutQuestionEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String context;
        private int status;

        public int getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public int getStatus() {
            return status;
        }
    }
}
