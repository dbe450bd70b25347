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

    public static class EntityBean {
    }
}
