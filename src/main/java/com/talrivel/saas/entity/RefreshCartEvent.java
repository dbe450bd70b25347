package com.talrivel.saas.entity;

/**
 * Asks the web page to reload, or to close when finish is true.
 */
public class RefreshCartEvent {
    private boolean finish;

    public RefreshCartEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
