/*
 * Carries motion-detection settings as integers and long arrays, which stay null until assigned.
 */
package com.dordato.ipclibrary.model;

public class DevMotionDetect {
    public int enable;
    public int sensitivity;
    public int linkage;
    public int snapInterval;
    public int triggerInterval;
    public long[] areaHisi;
    public long[] schedule;
    public int moveAlarmEnable;  // 1-发送告警；2-关闭告警
    public int pirAlarmEnable;  // 1-发送告警；2-关闭告警
    public AreaInfo[] areaAmba;

    /**
     * One rectangle given by x, y, width and height, with its own enable and sensitivity values.
     */
    public static class AreaInfo {
        public int enable;
        public int sensitivity;
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
