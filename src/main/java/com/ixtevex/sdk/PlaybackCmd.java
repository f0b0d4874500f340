/*
 * Integer codes for playback control commands: pause, resume and seek.
 */
package com.ixtevex.sdk;

public class PlaybackCmd {
    public static final int PAUSE = 0;
    public static final int RESUME = 1;
    public static final int SEEK = 2;
}
