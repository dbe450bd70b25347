package com.talrivel.saas.entity;

/**
 * Generic reply wrapper of the agent calls; entity is the payload of type T.
 */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
