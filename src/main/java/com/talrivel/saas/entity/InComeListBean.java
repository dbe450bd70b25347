package com.talrivel.saas.entity;

/**
 * Page of agent income records (queryIncomeInfoList, settlementInfoList), read through BaseBean;
 * no caller reads its members yet.
 */
public class InComeListBean {
}
