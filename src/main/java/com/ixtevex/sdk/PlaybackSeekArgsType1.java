/*
 * Seek variant 1, which carries the seek target as a date string.
 */
package com.ixtevex.sdk;

public class PlaybackSeekArgsType1 extends PlaybackSeekArgs {
    public String date;//对于回放
    public PlaybackSeekArgsType1() {
        argsType = 1;
    }
}
