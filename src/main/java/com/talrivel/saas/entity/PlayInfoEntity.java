package com.talrivel.saas.entity;

/**
 * Reply of the play check before a lesson is played: whether it may play, whether it is a trial,
 * and the sign for the play-code request.
 */
public class PlayInfoEntity {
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
        private boolean play;
        private boolean audition;
        private int needBuy;
        private String sign;

        public boolean isPlay() {
            return play;
        }

        public boolean isAudition() {
            return audition;
        }

        public int getNeedBuy() {
            return needBuy;
        }

        public String getSign() {
            return sign;
        }
    }
}
