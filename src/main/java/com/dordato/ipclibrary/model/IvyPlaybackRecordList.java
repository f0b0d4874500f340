/*
 * Holds one page of PlaybackRecordListInfoArgsType0 entries with start, current and total
 * counters; the list starts empty rather than null.
 */
package com.dordato.ipclibrary.model;

import java.util.ArrayList;
import java.util.List;

public class IvyPlaybackRecordList implements PlaybackRecordInfo{
    public int startNo;
    public int curCnt;
    public int totalCount;
    public List<PlaybackRecordListInfoArgsType0> recordList = new ArrayList<>();

    public IvyPlaybackRecordList() {
    }
}
