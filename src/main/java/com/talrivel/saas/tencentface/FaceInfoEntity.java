/*
 * Holds the outcome fields of a reply and, in EntityBean, eight string values that are passed on
 * to start a face verification session. The class only stores what it is given through setters; it
 * checks no field and fills in no defaults.
 */
package com.talrivel.saas.tencentface;

/**
 * Response of api/user/getFaceId: the signed parameters that start a face verification session
 * of the face SDK.
 */
public class FaceInfoEntity {
    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply had no entity; the session values are then unavailable, so check it
     * before reading them.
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

    /**
     * All eight fields are strings and stay null until set; none is derived from another here, so
     * each must come from the reply itself.
     */
    public static class EntityBean {
        private String faceId;
        private String orderNo;
        private String appId;
        private String version;
        private String nonce;
        private String userId;
        /**
         * sign arrives already computed; this class neither produces nor checks it.
         */
        private String sign;
        private String licence;

        public String getFaceId() {
            return faceId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNonce() {
            return nonce;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLicence() {
            return licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }
    }
}
