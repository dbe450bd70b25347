package com.talrivel.saas.community.entity;

/**
 * EventBus event: the topic at position now has number replies.
 */
public class CommentRefreshEvent {
    private int position;
    private int number;

    public CommentRefreshEvent(int position, int number) {
        this.position = position;
        this.number = number;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }
}
