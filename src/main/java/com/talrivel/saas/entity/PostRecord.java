package com.talrivel.saas.entity;

import java.util.List;

/**
 * Reply of submitting study records (or of the login check); entity lists the updated catalogs.
 */
public class PostRecord {
    private boolean success;
    private int code; // 10002: logged in elsewhere
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int catalogId;
        private int finish;
        private String progress;

        public int getCatalogId() {
            return catalogId;
        }

        public int getFinish() {
            return finish;
        }

        public String getProgress() {
            return progress;
        }
    }
}
