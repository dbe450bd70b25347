package com.talrivel.saas.entity;

/**
 * Posted after a third-party login finished binding, so the login pages retry the binding login.
 */
public class ThirdLoginEvent {
    private String type;

    public ThirdLoginEvent(String type) {
        this.type = type;
    }
}
