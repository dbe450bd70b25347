/*
 * Carries a reply's success flag, message and switch data. It has getters only, so nothing in this
 * class fills the fields.
 */
package com.talrivel.saas.entity;

/**
 * The shop's display switches.
 */
public class ShopSwitchEntity {
    private boolean success;
    private String message;
    private ShopDataSwitchEntity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ShopDataSwitchEntity getEntity() {
        return entity;
    }
}
