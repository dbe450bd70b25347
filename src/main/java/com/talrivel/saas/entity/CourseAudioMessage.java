/*
 * A plain mutable pair of player length and position; the setters let the sender fill one object
 * before posting it.
 */
package com.talrivel.saas.entity;

/**
 * Progress of the local audio player, posted by LocalAudioPlayService (milliseconds).
 */
public class CourseAudioMessage {
    /**
     * An int of milliseconds holds at most about 24.8 days before it overflows.
     */
    private int allDuration;
    private int currentDuration;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }
}
