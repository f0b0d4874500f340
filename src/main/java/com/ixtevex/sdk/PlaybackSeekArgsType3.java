/*
 * Seek variant 3, which carries the seek position as an int.
 */
package com.ixtevex.sdk;

public class PlaybackSeekArgsType3 extends PlaybackSeekArgs {
    public int seekTime;//对于回放

    public PlaybackSeekArgsType3() {
        argsType = 3;
    }
}
