package com.talrivel.saas.entity;

import java.util.Map;

/**
 * Reply of an image or log upload; entity maps the upload order ("1", "2", ...) to the stored
 * image id or url.
 */
public class ImgEntity {
    private boolean success;
    private String message;
    private Map<String, String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getEntity() {
        return entity;
    }
}
