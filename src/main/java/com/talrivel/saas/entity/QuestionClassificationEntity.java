/*
 * Wraps a single classification, made of an id and a type name, alongside the usual success flag,
 * code and message.
 */
package com.talrivel.saas.entity;

/**
 * The question field of a teacher.
 */
public class QuestionClassificationEntity {
    private boolean success;
    /**
     * Status code kept beside the success flag; it reads 0 when the reply carries none.
     */
    private int code;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
