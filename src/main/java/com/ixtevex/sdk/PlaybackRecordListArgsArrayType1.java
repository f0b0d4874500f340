/*
 * Record-list variant 1, holding an array of type-1 mark sets.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsArrayType1 extends PlaybackRecordListArgs {
    public PlaybackRecordListArgsType1[] list;

    public PlaybackRecordListArgsArrayType1() {
        playbackListArgsType = 1;
    }
}
