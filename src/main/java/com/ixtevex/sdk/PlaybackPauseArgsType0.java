/*
 * Pause-argument variant that carries only its type tag, 0.
 */
package com.ixtevex.sdk;

public class PlaybackPauseArgsType0 extends PlaybackPauseArgs {

    public PlaybackPauseArgsType0() {
        argsType = 0;
    }
}
