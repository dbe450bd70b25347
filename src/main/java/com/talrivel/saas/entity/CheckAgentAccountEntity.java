package com.talrivel.saas.entity;

import java.util.Map;

/**
 * Settlement accounts bound by an agent, keyed by the server; null entity means none bound.
 */
public class CheckAgentAccountEntity {
    private boolean success;
    private String message;
    private Map<String, EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String account;
        private int accountType; // 1: Alipay, 2: WeChat

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public int getAccountType() {
            return accountType;
        }
    }
}
