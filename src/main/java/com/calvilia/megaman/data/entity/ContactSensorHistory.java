/*
 * Holds a code, a message and a list of history entries, each with a datatime string and an int
 * status. This class imposes no ordering on the list.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's history of a contact sensor: each entry the time (seconds) and the state reported.
 */
public class ContactSensorHistory {
    private int code;
    private String msg;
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

    public static class DataBean {
        /**
         * Stored as text, so a caller has to parse it (for example with Long.parseLong) before
         * comparing times or doing arithmetic.
         */
        private String datatime;
        /**
         * The raw int from the reply; this class gives it no meaning.
         */
        private int status;

        public String getDatatime() {
            return datatime;
        }

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
