/*
 * Codes choosing the main video stream (0) or the sub video stream (1).
 */
package com.ixtevex.sdk;

public class VideoStreamType {
    public static final int MAIN_VIDEO_STREAM = 0;
    public static final int SUB_VIDEO_STREAM = 1;
}
