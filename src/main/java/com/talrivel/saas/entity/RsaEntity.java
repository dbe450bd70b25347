package com.talrivel.saas.entity;

/**
 * Reply of getSignKey: the RSA public key that encrypts passwords, and the sign sent back as
 * rsaSign.
 */
public class RsaEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String publicKey;
        private String sign;

        public String getPublicKey() {
            return publicKey;
        }

        public String getSign() {
            return sign;
        }
    }
}
