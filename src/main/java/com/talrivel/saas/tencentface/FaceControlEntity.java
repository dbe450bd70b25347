/*
 * Holds the success flag, code and message of a reply plus a nested EntityBean whose only field is
 * controlSwitch; callers reach the switch through getEntity().getControlSwitch().
 */
package com.talrivel.saas.tencentface;

/**
 * Response of api/train/plan/checkControlSwitch (and saveFaceRecord): controlSwitch 2 means a face
 * check is required.
 */
public class FaceControlEntity {
    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply carried no entity, so getEntity() must be checked before the switch is
     * read.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * An unset switch reads as 0, which is not 2, so it does not ask for a face check.
         */
        private int controlSwitch;

        public int getControlSwitch() {
            return controlSwitch;
        }

        public void setControlSwitch(int controlSwitch) {
            this.controlSwitch = controlSwitch;
        }
    }
}
