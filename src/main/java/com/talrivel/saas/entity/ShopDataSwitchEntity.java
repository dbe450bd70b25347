package com.talrivel.saas.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ShopDataSwitchEntity implements Serializable {
    /**
     * Comparison is case-sensitive: "on" turns a switch on, while "On", "ON" or " on" all fall
     * through to false.
     */
    public final String ON = "on";
    public final String OFF = "off";

    private String countnum;
    private String courseDown;
    private String liveList;
    private String context;
    private String type;
    private String courseYear;
    private String buyNumber;
    private String copyRight;
    private String copyRightEndTime;
    private String coupon;
    private String courseCons;
    private String courseEval;
    private String courseInte;
    private String eventInfo;
    private String pledge;
    /**
     * Worked cases: null gives true, "" gives true, "on" gives true and "off" gives false. Every
     * boolean getter below follows the same rule.
     */
    public boolean getCountnum() {
        return ON.equals(countnum) || TextUtils.isEmpty(countnum) ? true : false;
    }
    public boolean getCourseDown() {
        return ON.equals(courseDown) || TextUtils.isEmpty(courseDown) ? true : false;
    }
    public boolean getBuyNumber() {
        return ON.equals(buyNumber) || TextUtils.isEmpty(buyNumber) ? true : false;
    }

    public boolean getCopyRight() {
        return ON.equals(copyRight) || TextUtils.isEmpty(copyRight) ? true : false;
    }

    public boolean getCoupon() {
        return ON.equals(coupon) || TextUtils.isEmpty(coupon) ? true : false;
    }

    public boolean getCourseCons() {
        return ON.equals(courseCons) || TextUtils.isEmpty(courseCons) ? true : false;
    }

    public boolean getCourseEval() {
        return ON.equals(courseEval) || TextUtils.isEmpty(courseEval) ? true : false;
    }

    public boolean getCourseInte() {
        return ON.equals(courseInte) || TextUtils.isEmpty(courseInte) ? true : false;
    }

    public boolean getEventInfo() {
        return ON.equals(eventInfo) || TextUtils.isEmpty(eventInfo) ? true : false;
    }

    public boolean getPledge() {
        return ON.equals(pledge) || TextUtils.isEmpty(pledge) ? true : false;
    }

    public boolean getCourseYear() {
        return ON.equals(courseYear) || TextUtils.isEmpty(courseYear) ? true : false;
    }
    public boolean getLiveList() {
        return ON.equals(liveList) || TextUtils.isEmpty(liveList) ? true : false;
    }
    /**
     * context and type are returned as stored, with no on/off conversion, so they may be null.
     */
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setters take raw text while the matching getters return booleans, so a value cannot be read
     * back as it was set; " on" set here reads as false.
     */
    public void setCourseYear(String text) {
        this.courseYear = text;
    }

    public void setBuyNumber(String text) {
        this.buyNumber = text;
    }

    public void setCopyRight(String text) {
        this.copyRight = text;
    }

    /**
     * Kept as text with no date parsing; nothing here ties it to getCopyRight.
     */
    public String getCopyRightEndTime() {
        return copyRightEndTime;
    }

    public void setCopyRightEndTime(String copyRightEndTime) {
        this.copyRightEndTime = copyRightEndTime;
    }

    public void setCoupon(String text) {
        this.coupon = text;
    }

    public void setCourseCons(String text) {
        this.courseCons = text;
    }

    public void setCourseEval(String text) {
        this.courseEval = text;
    }

    public void setCourseInte(String text) {
        this.courseInte = text;
    }

    public void setEventInfo(String text) {
        this.eventInfo = text;
    }

    public void setPledge(String text) {
        this.pledge = text;
    }

    public void setCourseDown(String text) {
        this.courseDown = text;
    }

    public void setLiveList(String text) {
        this.liveList = text;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }
}
