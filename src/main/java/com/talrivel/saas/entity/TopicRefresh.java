package com.talrivel.saas.entity;

/**
 * 用于刷新试题模块的标题数量
 */

public class TopicRefresh {
}
