package com.talrivel.saas.entity;

/**
 * Whether the e-contract entry is shown on the order list.
 */
public class ShopSealEntity {
    private boolean success;
    private String message;
    private boolean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEntity() {
        return entity;
    }
}
