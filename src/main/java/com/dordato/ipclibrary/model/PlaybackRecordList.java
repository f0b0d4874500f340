/*
 * Holds one page of PlaybackRecordListInfoArgsType1 entries with start, current and total
 * counters; the list starts empty rather than null.
 */
package com.dordato.ipclibrary.model;

import java.util.ArrayList;
import java.util.List;

public class PlaybackRecordList implements PlaybackRecordInfo{
    public int startNo;
    public int curCnt;
    public int totalCount;
    public List<PlaybackRecordListInfoArgsType1> recordList = new ArrayList<>();

    public PlaybackRecordList() {
    }
}
