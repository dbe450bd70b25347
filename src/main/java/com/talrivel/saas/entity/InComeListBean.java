/*
 * Holds one page of income rows plus a totalCount, with no success flag or message of its own.
 * Each InComeBean has a shop name, a double amount and a creation time string.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Page of agent income records (queryIncomeInfoList, settlementInfoList), read through BaseBean;
 * TotalIncomeActivity lists them.
 */
public class InComeListBean {
    private int totalCount;
    private List<InComeBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InComeBean> getList() {
        return list;
    }

    public static class InComeBean {
        private String shopName;
        /**
         * Stored as a double, so sums over many rows may carry rounding error.
         */
        private double income;
        private String createTime;

        public String getShopName() {
            return shopName;
        }

        public double getIncome() {
            return income;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
