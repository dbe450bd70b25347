package com.talrivel.saas.entity;

/**
 * Reply of confirmSettlement (SettlementAccountActivity reads its outcome).
 */
public class SettlementIncomeEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
