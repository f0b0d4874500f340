/*
 * Holds a code, a message and a list of DataBean entries, each a download path and a version
 * string. data is null until set, so a reader checks it and its size before taking the first
 * entry.
 */
package com.calvilia.megaman.data.entity;

import java.util.List;

/**
 * The cloud's answer to a device firmware query: code 200 with the file to download,
 * 100017 when there is no newer version.
 */
public class OtaFile {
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
        private String downloadPath;
        /**
         * Stored as text. Comparing versions as strings puts "1.10" before "1.9", so a numeric
         * comparison has to split the parts first.
         */
        private String softwareVersion;

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public String getSoftwareVersion() {
            return softwareVersion;
        }

        public void setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
        }
    }
}
