/*
 * Holds a code, a message and a list of entries, each with a datatime string, a report_type and an
 * illuminance value. Every entry carries an illuminance field whatever its report_type, and the
 * field reads 0 unless set.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's history of an occupancy sensor: each entry the time (seconds), the kind of
 * report (17: illuminance) and the illuminance.
 */
public class OccupancySensorHistory {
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
        private String datatime;
        /**
         * A reader checks this before using illuminance, so that entries of other kinds can be
         * skipped.
         */
        private int report_type;
        /**
         * An int, so it cannot hold a fractional reading; 0 until set.
         */
        private int illuminance;

        public String getDatatime() {
            return datatime;
        }

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }

        public int getReport_type() {
            return report_type;
        }

        public void setReport_type(int report_type) {
            this.report_type = report_type;
        }

        public int getIlluminance() {
            return illuminance;
        }

        public void setIlluminance(int illuminance) {
            this.illuminance = illuminance;
        }
    }
}
