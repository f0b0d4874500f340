/*
 * Record-list variant 2: counts plus each record's content as a string.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsType2 extends PlaybackRecordListArgs {
    public int curCnt;//获取到当前条数
    public int totalCnt;//录像总条数
    public String[] recordInfo;//当前录像文件内容

    public PlaybackRecordListArgsType2() {
        playbackListArgsType = 2;
    }
}
