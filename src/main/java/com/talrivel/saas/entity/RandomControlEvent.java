/*
 * Pairs an int status with a PlayCodeInfoEntity; the constants give five named status values.
 */
package com.talrivel.saas.entity;

public class RandomControlEvent {

    /**
     * Values 0 to 4; the constructor and setStatus accept any int, not only these.
     */
    public static final int READY = 0, START = 1, RESUME = 2, PAUSE = 3, CHECK = 4;

    private int status;
    private PlayCodeInfoEntity playInfoEntity;

    public RandomControlEvent(int status, PlayCodeInfoEntity playInfoEntity) {
        this.status = status;
        this.playInfoEntity = playInfoEntity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PlayCodeInfoEntity getPlayInfoEntity() {
        return playInfoEntity;
    }

    public void setPlayInfoEntity(PlayCodeInfoEntity playInfoEntity) {
        this.playInfoEntity = playInfoEntity;
    }
}
