/*
 * Holds the parsed list of question types offered for a custom paper, each with a value, a display
 * name and a count.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the question types available for a custom paper (api/custom/exam/queryQType).
 */
public class QuestionType {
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
         * value and name are separate strings, so the label shown need not equal the value.
         */
        private String value;
        private String name;
        private int count;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
