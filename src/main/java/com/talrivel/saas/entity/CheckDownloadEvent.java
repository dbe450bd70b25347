package com.talrivel.saas.entity;

/**
 * Asks the course page to open a course material; a PDF (not audio) opens in the viewer once
 * the course is bought.
 */
public class CheckDownloadEvent {
    private boolean isAudio;
    private String url;
    private String name;

    public CheckDownloadEvent(boolean isAudio, String url, String name) {
        this.isAudio = isAudio;
        this.url = url;
        this.name = name;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
