/*
 * Record-list variant 0, holding an array of type-0 list pages.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgsArrayType0 extends PlaybackRecordListArgs {
    public PlaybackRecordListArgsType0[] list;

    public PlaybackRecordListArgsArrayType0() {
        playbackListArgsType = 0;
    }
}
