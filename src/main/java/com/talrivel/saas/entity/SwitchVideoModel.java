package com.talrivel.saas.entity;

/**
 * One entry of the video definition list; the dialog's ArrayAdapter shows toString(), the name.
 */
public class SwitchVideoModel {
    private String url;
    private String name;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
