/*
 * One playback record identified by start and end times, channel and record type.
 */
package com.dordato.ipclibrary.model;

/**
 * Ivy设备的一条录像记录(按时间段)
 */
public class PlaybackRecordListInfoArgsType0 implements PlaybackRecordInfo {
    public long sTime;
    public long eTime;
    public int channel;
    public int recordType;
}
