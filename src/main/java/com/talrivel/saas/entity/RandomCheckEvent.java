/*
 * Mutable holder for three independent flags (success, canProgress, pause), all set in one
 * constructor call and each changeable on its own afterwards.
 */
package com.talrivel.saas.entity;

public class RandomCheckEvent {

    private boolean success, canProgress, pause;

    /**
     * All three flags must be supplied; there are no defaults or cross-checks between them.
     */
    public RandomCheckEvent(boolean success, boolean canProgress, boolean pause) {
        this.success = success;
        this.canProgress = canProgress;
        this.pause = pause;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCanProgress() {
        return canProgress;
    }

    public void setCanProgress(boolean canProgress) {
        this.canProgress = canProgress;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
