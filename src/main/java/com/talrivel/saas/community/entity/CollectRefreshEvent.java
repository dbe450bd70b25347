package com.talrivel.saas.community.entity;

/**
 * EventBus event: the topic topicId, opened from position, was (un)favourited and now has number
 * favourites.
 */
public class CollectRefreshEvent {
    private int position;
    private int number;
    private boolean collected;
    private String topicId;

    public CollectRefreshEvent(int position, int number, boolean collected, String topicId) {
        this.position = position;
        this.number = number;
        this.collected = collected;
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

    public boolean isCollected() {
        return collected;
    }
}
