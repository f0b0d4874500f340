/*
 * Resume-argument variant that carries only its type tag, 1.
 */
package com.ixtevex.sdk;

public class PlaybackResumeArgsType1 extends PlaybackResumeArgs{
    public PlaybackResumeArgsType1() {
        argsType = 1;
    }
}
