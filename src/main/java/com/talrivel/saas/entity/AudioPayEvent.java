package com.talrivel.saas.entity;

/**
 * Posted when a lesson needs buying; carries the needBuy value from the play check.
 */
public class AudioPayEvent {
    public int needBuy;

    public AudioPayEvent(int needBuy) {
        this.needBuy = needBuy;
    }
}
