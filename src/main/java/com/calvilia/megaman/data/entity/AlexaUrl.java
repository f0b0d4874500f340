/*
 * Wraps a code, a message and a list of DataBean entries, each holding one lwaFallbackURL string.
 * Callers reach the address through getData() and then an element.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's answer with the Alexa account-link address (code 200 when given).
 */
public class AlexaUrl {
    private int code;
    private String msg;
    /**
     * Null until set. A reader checks both for null and for an empty list before taking an
     * element.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so an entry can be built without an AlexaUrl instance.
     */
    public static class DataBean {
        private String lwaFallbackURL;

        public String getLwaFallbackURL() {
            return lwaFallbackURL;
        }

        public void setLwaFallbackURL(String lwaFallbackURL) {
            this.lwaFallbackURL = lwaFallbackURL;
        }
    }
}
