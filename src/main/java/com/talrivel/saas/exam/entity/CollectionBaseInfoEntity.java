package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response of the user's favourites grouped by chapter (api/exam/collect/userCollectDetail).
 */
public class CollectionBaseInfoEntity {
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

    /**
     * Collected questions of one type: type is the code sent back to start an exam of them, count
     * how many there are.
     */
    public static class EntityBean {
        private int type;
        private String typeName;
        private int count;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getCount() {
            return count;
        }
    }
}
