/*
 * Wraps the user info reply: a success flag and a message, two switches at the top level beside
 * the entity, and the entity itself with profile, verification and membership fields. Because the
 * switches sit outside the entity, read them from the wrapper, not from getEntity().
 */
package com.talrivel.saas.entity;

/**
 * Reply of the user info calls, with the promotion switch (agentSwitch) and the contract switch
 * (selaSwitch, a number as text).
 */
public class UserInfoEntity {
    private boolean success;
    private String message;
    private boolean agentSwitch;
    /**
     * This is text, so compare it as a string or parse it first: "1" parses to 1. A null value
     * would make Integer.parseInt throw.
     */
    private String selaSwitch;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The getter is named getAgentSwitch, not isAgentSwitch, so callers must use that name.
     */
    public boolean getAgentSwitch() {
        return agentSwitch;
    }

    public String getSelaSwitch() {
        return selaSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String nickname;
        private String avatar;
        private String realName;
        private String mobile;
        private String email;
        private String birthday; // yyyy-MM-dd ...
        private int gender;
        private String userInfo; // the signature
        private String explain;
        private int isVerified; // 1: real-name verified
        private int faceAuthIsabalible; // 1: face check done
        private boolean isAgentUser;
        private boolean isMemberUser;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the text whole. To show only the yyyy-MM-dd part, take the first ten characters,
         * but note that substring(0, 10) throws on a shorter string.
         */
        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getExplain() {
            return explain;
        }

        public int getIsVerified() {
            return isVerified;
        }

        public int getFaceAuthIsabalible() {
            return faceAuthIsabalible;
        }

        public boolean isAgentUser() {
            return isAgentUser;
        }

        public boolean isMemberUser() {
            return isMemberUser;
        }
    }
}
