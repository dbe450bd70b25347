package com.talrivel.saas.entity;

/**
 * Reply of querySettlementList; no caller reads its members yet.
 */
public class SettlementListEntity {
}
