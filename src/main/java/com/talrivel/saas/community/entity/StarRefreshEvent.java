package com.talrivel.saas.community.entity;

public class StarRefreshEvent {

    private int number;
    private int position;
    private boolean stared;

    /**
     * Argument order is position, number, stared, unlike the field order; swapping the two ints
     * compiles silently.
     */
    public StarRefreshEvent(int position, int number, boolean stared) {
        this.position = position;
        this.number = number;
        this.stared = stared;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
