package com.talrivel.saas.entity;

/**
 * Reply of liking a topic; entity.likeFlag is true when the topic is now liked.
 */
public class LikeTopicEntity {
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
        private boolean likeFlag;

        public boolean isLikeFlag() {
            return likeFlag;
        }
    }
}
