package com.talrivel.saas.course96k.download.entity;

/**
 * greenDAO entity (table SEARCH_RECORD): one saved search text. Callers look rows up by content
 * with unique(), so content is meant to be unique.
 */
public class SearchRecord {
    private Long id;
    private String content;

    public SearchRecord(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public SearchRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
