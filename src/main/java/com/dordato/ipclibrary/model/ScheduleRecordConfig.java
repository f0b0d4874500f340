/*
 * Recording settings whose schedule array is created non-null with seven longs; the other fields
 * start at 0.
 */
package com.dordato.ipclibrary.model;

public class ScheduleRecordConfig {
    public int isEnable;
    public int recordLevel;
    public int isEnableAudio;
    public int spaceFullMode;
    public long[] schedule = new long[7];
    public int streamType;
}
