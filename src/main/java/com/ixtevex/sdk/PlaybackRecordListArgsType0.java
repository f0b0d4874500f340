/*
 * One page of record info: total count, count so far, and entries.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType0 {
    public int totalCnt;
    public int curCnt;
    public PlaybackRecordListInfoArgsType0[] list;
}
