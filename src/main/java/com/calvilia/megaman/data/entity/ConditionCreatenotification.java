/*
 * Holds a reply with a code, a message and a list of DataBean entries. Each entry ties a taskId to
 * a notification title and content. The list lets one reply carry notifications for several tasks,
 * and entries are matched to tasks only through taskId.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's answer to creating, editing or listing the notifications of automations
 * (code 200 on success; data holds each task's notification).
 */
public class ConditionCreatenotification {
    private int code;
    private String msg;
    /**
     * Null until set; no empty list is created by default.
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
     * taskId is the only link to an automation. Two entries with the same id are not merged here.
     */
    public static class DataBean {
        private int taskId;
        private String notificationTitle;
        private String notificationContent;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public void setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
        }

        public String getNotificationContent() {
            return notificationContent;
        }

        public void setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
        }

        @Override
        public String toString() {
            // Meant for logs: the title and content appear in quotes, and a null shows as 'null'.
            return "DataBean{" +
                    "taskId=" + taskId +
                    ", notificationTitle='" + notificationTitle + '\'' +
                    ", notificationContent='" + notificationContent + '\'' +
                    '}';
        }
    }
}
