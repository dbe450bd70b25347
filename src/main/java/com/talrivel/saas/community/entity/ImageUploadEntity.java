package com.talrivel.saas.community.entity;

import java.util.LinkedHashMap;

/**
 * Response of an image upload: entity maps each uploaded file to its URL, in upload order.
 */
public class ImageUploadEntity {
    private boolean success;
    private String message;
    private LinkedHashMap<String, String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LinkedHashMap<String, String> getEntity() {
        return entity;
    }
}
