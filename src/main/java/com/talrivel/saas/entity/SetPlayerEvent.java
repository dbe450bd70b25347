package com.talrivel.saas.entity;

/**
 * 设置播放器事件
 */
public class SetPlayerEvent {
}
