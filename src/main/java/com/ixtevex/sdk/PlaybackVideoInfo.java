/*
 * Playback video properties: width, height, frame count and total time.
 */
package com.ixtevex.sdk;

/**
 * description:
 * 回放 视频参数
 */
public class PlaybackVideoInfo {
    public int w;
    public int h;
    public int totalFrame;
    public int totalTime;
}
