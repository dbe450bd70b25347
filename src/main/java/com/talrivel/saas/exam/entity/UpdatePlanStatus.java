package com.talrivel.saas.exam.entity;

/**
 * EventBus event with the new status of the exam plan that was last opened (2 or 3).
 */
public class UpdatePlanStatus {
    private int type;

    public UpdatePlanStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
