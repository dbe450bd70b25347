package com.talrivel.saas.entity;

/**
 * Reply of confirmSettlement; no caller reads its members yet.
 */
public class SettlementIncomeEntity {
}
