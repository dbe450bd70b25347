/*
 * Wraps a reply whose entity is a plain list of name and value pairs, not an object with a list
 * inside.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Topic types of a classroom; value is sent as the topic's type.
 */
public class TopicTypeEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * This is a label only. Value is the part a caller sends.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
