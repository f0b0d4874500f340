/*
 * Plain holder of audio-detection settings: flags, intervals, sensitivity and a schedule array.
 */
package com.dordato.ipclibrary.model;

/**
 * 声音侦测配置
 */
public class DevAudioDetect {
    public int enable;
    public int linkage;
    public int snapInterval;
    public int triggerInterval;
    public int sensitivity;
    public long[] schedule;
}
