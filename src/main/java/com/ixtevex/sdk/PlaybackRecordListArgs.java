/*
 * Base for record-list results; playbackListArgsType names the concrete subclass.
 */
package com.ixtevex.sdk;

public class PlaybackRecordListArgs {
    public int playbackListArgsType;
}
