/*
 * Stream selector codes passed to the SDK: 0 for video, 1 for audio.
 */
package com.ixtevex.sdk;

public class StreamType {
    public static final int STREAM_VIDEO = 0;
    public static final int STREAM_AUDIO = 1;
}
