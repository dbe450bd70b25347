package com.talrivel.saas.entity;

import java.util.LinkedHashMap;

/**
 * Reply of starting a payment: WeChat pay parameters or the Alipay order string.
 */
public class GoToPayEntity {
    private boolean success;
    private String message;
    private LinkedHashMap<String, String> weixinInfo;
    private String orderInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LinkedHashMap<String, String> getWeixinInfo() {
        return weixinInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
