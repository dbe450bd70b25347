/*
 * Holds no fields; its type alone carries meaning, and construction does nothing.
 */
package com.talrivel.saas.entity;

/**
 * Web页面刷新类
 */
public class ReloadWebEvent {

    public ReloadWebEvent(){
    }

}
