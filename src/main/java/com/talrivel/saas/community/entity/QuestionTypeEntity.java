/*
 * Holds a parsed question-type response: a success flag and message, plus entity.list, where each
 * ListBean pairs a numeric id with its display typeName. Nothing in these classes sets a field,
 * and entity or list read as null when they were never filled.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Response of the question fields (api/community/getQaTypeTagList).
 */
public class QuestionTypeEntity {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
}
