/*
 * Time-range query entry: start and end times, channel and record type.
 */
package com.ixtevex.sdk;

/**
 * description:
 * 回放根据时间段获取录像列表时的info 参数
 */
public class PlaybackRecordListInfoArgsType0 {
    public long sTime;
    public long eTime;
    public int channel;
    public int recordType;
}
