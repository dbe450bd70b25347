/*
 * Plain holder for a position, a number, a stared flag and a topic id. position, number and stared
 * each have a setter and may change after construction. topicId is set only by the constructor and
 * has only a getter, so it stays fixed for the life of the object.
 */
package com.talrivel.saas.community.entity;

public class StarRefreshEvent {

    private int number;
    private int position;
    private boolean stared;
    private String topicId;

    /**
     * Argument order is position, number, stared, topicId, unlike the field order; swapping the
     * two ints compiles silently.
     */
    public StarRefreshEvent(int position, int number, boolean stared, String topicId) {
        this.position = position;
        this.number = number;
        this.stared = stared;
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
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
