/*
 * Seek variant 0, which carries the seek position as a long.
 */
package com.ixtevex.sdk;

public class PlaybackSeekArgsType0 extends PlaybackSeekArgs {
    public long seekTime;//对于回放
    public PlaybackSeekArgsType0() {
        argsType = 0;
    }
}
