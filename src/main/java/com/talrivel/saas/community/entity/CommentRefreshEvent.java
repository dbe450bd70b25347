package com.talrivel.saas.community.entity;

/**
 * EventBus event: the topic topicId, opened from position, now has number replies.
 */
public class CommentRefreshEvent {
    private int position;
    private int number;
    private String topicId;

    public CommentRefreshEvent(int position, int number, String topicId) {
        this.position = position;
        this.number = number;
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }
}
