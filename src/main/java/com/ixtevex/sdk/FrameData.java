/*
 * Holds one frame: channel, tag, timestamp, payload bytes with a separate length, type, format,
 * key and index fields, and video and audio parameters.
 */
package com.ixtevex.sdk;

public class FrameData {

  public int channel;
  public int frameTag;
  public long pts;
  public byte[] data;
  public int dataLen;
  public int type;
  public int fmt;
  public int key;
  public int index;
  public int video_w;
  public int video_h;
  public int video_bitRate;
  public int video_frameRate;
  public int audio_channels;
  public int audio_bitPerSample;
  public int audio_samples;
}
