/*
 * Wraps a reply in a success flag, a message and one EntityBean that holds three string lists for
 * the chart. The lists are separate fields, and nothing here checks that they match in length or
 * are present.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Chart data of the exam home page: counts and accuracy per x label.
 */
public class ExamChartEntity {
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
        /**
         * Values stay strings, so any numeric use needs parsing by the caller.
         */
        private List<String> count;
        private List<String> accuracy;
        private List<String> xTagList;

        public List<String> getCount() {
            return count;
        }

        public List<String> getAccuracy() {
            return accuracy;
        }

        public List<String> getxTagList() {
            return xTagList;
        }
    }
}
