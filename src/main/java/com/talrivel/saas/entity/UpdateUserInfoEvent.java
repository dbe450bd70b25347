/*
 * Immutable pair of an info string and an int type code, both fixed at construction. The
 * UPDATE_TYPE constants name codes 1 through 7, but the constructor stores any int, and a null
 * info, without checking.
 */
package com.talrivel.saas.entity;

public class UpdateUserInfoEvent {

    private final String info;
    private final int type;

    public static final int UPDATE_TYPE_NICKNAME = 1;
    public static final int UPDATE_TYPE_PASSWORD = 2;
    public static final int UPDATE_TYPE_MOTTO = 3;
    public static final int UPDATE_TYPE_PHONE_BINDING = 4;
    public static final int UPDATE_TYPE_PHONE_CHANGE = 5;
    public static final int UPDATE_TYPE_EMAIL_BINDING = 6;
    public static final int UPDATE_TYPE_EMAIL_CHANGE = 7;


    public UpdateUserInfoEvent(String info,int type) {
        this.info = info;
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }
}
