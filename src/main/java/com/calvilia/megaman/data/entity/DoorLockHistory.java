/*
 * Holds one page of door-lock history with the same outer shape as the temperature and environment
 * pages: result code and message, paging counters, gateway id, short address and a list of events.
 * Each event carries an int timestamp, the lock state, a source code and two alarm ints. toString
 * labels the page DoorLockGroup and nests each event's text.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;
import java.util.List;

public class DoorLockHistory {
    private int code;
    private String msg;
    /**
     * data_count, page_index and rows_per_page are stored as given; no method here checks them
     * against the size of the data list.
     */
    private int data_count;
    private int page_index;
    private int rows_per_page;
    private String gateway_id;
    private int short_addr;
    /**
     * Null until setData runs; the list passed in is kept, not copied.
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

    public int getData_count() {
        return data_count;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getRows_per_page() {
        return rows_per_page;
    }

    public void setRows_per_page(int rows_per_page) {
        this.rows_per_page = rows_per_page;
    }

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getShort_addr() {
        return short_addr;
    }

    public void setShort_addr(int short_addr) {
        this.short_addr = short_addr;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Prints data through the list's own toString, so each event appears as DataBean{...} with its
     * five ints.
     */
    @Override
    public String toString() {
        return "DoorLockGroup{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data_count=" + data_count +
                ", page_index=" + page_index +
                ", rows_per_page=" + rows_per_page +
                ", gateway_id='" + gateway_id + '\'' +
                ", short_addr=" + short_addr +
                ", data=" + data +
                '}';
    }

    /**
     * Serializable on its own, so a single event can be serialized even though the outer page
     * class is not.
     */
    public static class DataBean implements Serializable {
        /**
         * An int timestamp, signed 32-bit, unlike the long datatime used by the temperature
         * points.
         */
        private int datatime;
        private int lock_state;
        private int source;
        /**
         * is_alarm and alarm are separate ints, and nothing here relates one to the other.
         */
        private int is_alarm;
        private int alarm;

        public int getDatatime() {
            return datatime;
        }

        public void setDatatime(int datatime) {
            this.datatime = datatime;
        }

        public int getLock_state() {
            return lock_state;
        }

        public void setLock_state(int lock_state) {
            this.lock_state = lock_state;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getIs_alarm() {
            return is_alarm;
        }

        public void setIs_alarm(int is_alarm) {
            this.is_alarm = is_alarm;
        }

        public int getAlarm() {
            return alarm;
        }

        public void setAlarm(int alarm) {
            this.alarm = alarm;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "datatime=" + datatime +
                    ", lock_state=" + lock_state +
                    ", source=" + source +
                    ", is_alarm=" + is_alarm +
                    ", alarm=" + alarm +
                    '}';
        }
    }
}
