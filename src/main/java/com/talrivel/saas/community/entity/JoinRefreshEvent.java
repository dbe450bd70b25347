package com.talrivel.saas.community.entity;

/**
 * EventBus event: the class at position has been joined.
 */
public class JoinRefreshEvent {
    private int position;

    public JoinRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
