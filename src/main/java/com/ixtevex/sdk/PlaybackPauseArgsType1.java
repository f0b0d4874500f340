/*
 * Pause-argument variant that carries only its type tag, 1.
 */
package com.ixtevex.sdk;

public class PlaybackPauseArgsType1 extends PlaybackPauseArgs {
    public PlaybackPauseArgsType1() {
        argsType = 1;
    }
}
