/*
 * Holds one selectable mode as a title, a subtitle and a checked flag, read and written through
 * plain accessors with no checks, so both strings start null and checked starts false.
 */
package com.talrivel.saas.exam.entity;

public class ExamModeEntity {
    private String modeTitle;
    private String modeSubTitle;
    private boolean checked;

    public String getModeTitle() {
        return modeTitle;
    }

    public void setModeTitle(String modeTitle) {
        this.modeTitle = modeTitle;
    }

    public String getModeSubTitle() {
        return modeSubTitle;
    }

    public void setModeSubTitle(String modeSubTitle) {
        this.modeSubTitle = modeSubTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
