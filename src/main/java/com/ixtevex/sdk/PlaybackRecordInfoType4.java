/*
 * One record entry: start and end times, file name and record type.
 */
package com.ixtevex.sdk;

public class PlaybackRecordInfoType4 {
    public long startTime;
    public long endTime;
    public String fileName;
    public int recordType;
}
