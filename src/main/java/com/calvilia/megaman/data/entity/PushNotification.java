/*
 * Holds a code, a message and a DataBean with a count and one page of Rows; each row has a
 * creation time, a device name and a room id. count arrives with the reply and is separate from
 * rows.size(), so the two can be compared to see whether more pages remain.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's list of push notifications of a gateway, one page of rows at a time.
 */
public class PushNotification {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints how many rows there are rather than the rows themselves. It prints 0 when data or
        // its list is null, so it does not throw on a partly filled reply.
        return "PushNotification{code=" + code + ", msg='" + msg + "', rows="
                + (data == null || data.rows == null ? 0 : data.rows.size()) + "}";
    }

    public static class DataBean {
        /**
         * Not derived from rows; nothing here keeps it equal to rows.size().
         */
        private int count;
        private List<Rows> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }
    }

    /**
     * Static, and used as the element type of DataBean.rows.
     */
    public static class Rows {
        /**
         * Kept as received; no time parsing happens here.
         */
        private String createTime;
        private String dvcName;
        private int roomId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDvcName() {
            return dvcName;
        }

        public void setDvcName(String dvcName) {
            this.dvcName = dvcName;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}
