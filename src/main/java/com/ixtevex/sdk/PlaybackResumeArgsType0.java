/*
 * Resume-argument variant that carries only its type tag, 0.
 */
package com.ixtevex.sdk;

public class PlaybackResumeArgsType0 extends PlaybackResumeArgs{
    public PlaybackResumeArgsType0() {
        argsType = 0;
    }
}
