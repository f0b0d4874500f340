/*
 * One picture: its type, channel, format, timestamp and image bytes.
 */
package com.ixtevex.sdk;

public class PictureFile {

  public int type;
  public int channel;
  public int format;
  public long time;
  public byte[] data;
}
