package com.talrivel.saas.entity;

/**
 * 打开下载事件
 */
public class OpenDownloadEvent {
}
