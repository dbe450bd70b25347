package com.talrivel.saas.exam.entity;

/**
 * EventBus event: the real-exam paper at this list position has been bought.
 */
public class RealExamListRefresh {
    private int position;
    private boolean buy;

    public RealExamListRefresh(int position, boolean buy) {
        this.position = position;
        this.buy = buy;
    }

    public int getPosition() {
        return position;
    }

    public boolean isBuy() {
        return buy;
    }
}
