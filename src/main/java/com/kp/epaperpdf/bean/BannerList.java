/*
 * Holds the display settings of one banner as eleven mutable properties, each read and written
 * through a matching getter and setter with no checks or conversion. Every property except the
 * scroll interval is a string. Because the class is Serializable, a whole instance can go through
 * Java serialization as long as its String and long fields are all it holds.
 */
package com.kp.epaperpdf.bean;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every string field
 * null and the scroll interval at 0 until a setter runs.
 */
public class BannerList implements Serializable{

    /**
     * Field names are upper case, and the accessors keep that casing, so the bean properties read
     * as getURL, getUSER_TYPE and so on.
     */
    private String URL;
    private String USER_TYPE;
    private String CIRCLE;
    private String ALT_TEXT;
    private String CLICK_TO_ACTION;
    private String POPUP_TEXT;
    private String TIME_PERIOD;
    private String SCROLL_TYPE;
    /**
     * This is the only primitive field, so when it has never been set it reads as 0 rather than
     * null.
     */
    private long SCROLL_INTERVAL;
    private String ANCHOR;
    private String CATEGORY;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    public String getCIRCLE() {
        return CIRCLE;
    }

    public void setCIRCLE(String CIRCLE) {
        this.CIRCLE = CIRCLE;
    }

    public String getALT_TEXT() {
        return ALT_TEXT;
    }

    public void setALT_TEXT(String ALT_TEXT) {
        this.ALT_TEXT = ALT_TEXT;
    }

    public String getCLICK_TO_ACTION() {
        return CLICK_TO_ACTION;
    }

    public void setCLICK_TO_ACTION(String CLICK_TO_ACTION) {
        this.CLICK_TO_ACTION = CLICK_TO_ACTION;
    }

    public String getPOPUP_TEXT() {
        return POPUP_TEXT;
    }

    public void setPOPUP_TEXT(String POPUP_TEXT) {
        this.POPUP_TEXT = POPUP_TEXT;
    }

    public String getTIME_PERIOD() {
        return TIME_PERIOD;
    }

    public void setTIME_PERIOD(String TIME_PERIOD) {
        this.TIME_PERIOD = TIME_PERIOD;
    }

    public String getSCROLL_TYPE() {
        return SCROLL_TYPE;
    }

    public void setSCROLL_TYPE(String SCROLL_TYPE) {
        this.SCROLL_TYPE = SCROLL_TYPE;
    }

    public long getSCROLL_INTERVAL() {
        return SCROLL_INTERVAL;
    }

    public void setSCROLL_INTERVAL(long SCROLL_INTERVAL) {
        this.SCROLL_INTERVAL = SCROLL_INTERVAL;
    }

    public String getANCHOR() {
        return ANCHOR;
    }

    public void setANCHOR(String ANCHOR) {
        this.ANCHOR = ANCHOR;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }
}
