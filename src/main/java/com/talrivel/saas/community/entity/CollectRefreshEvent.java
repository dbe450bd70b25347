package com.talrivel.saas.community.entity;

/**
 * EventBus event: the topic at position was (un)favourited and now has number favourites.
 */
public class CollectRefreshEvent {
    private int position;
    private int number;
    private boolean collected;

    public CollectRefreshEvent(int position, int number, boolean collected) {
        this.position = position;
        this.number = number;
        this.collected = collected;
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
