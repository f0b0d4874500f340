/*
 * Record-list variant 4: total and current counts and the type-4 record entries.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType4 extends PlaybackRecordListArgs {
    public int totalCnt;
    public int curCnt;
    public PlaybackRecordInfoType4[] list;

    public PlaybackRecordListArgsType4() {
        playbackListArgsType = 4;
    }
}
