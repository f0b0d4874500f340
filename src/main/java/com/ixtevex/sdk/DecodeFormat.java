/*
 * Integer codes for frame data formats. Codes 0 to 17 cover raw video, packed RGB layouts, YUV
 * layouts, H264 and MJPEG, including Base64 forms. Codes 18 to 24 cover raw and compressed audio,
 * and 25 is HEVC.
 */
package com.ixtevex.sdk;

public class DecodeFormat {

  public DecodeFormat() {
  }

  public static final int VIDEORAW = 0;
  public static final int ARGB32 = 1;
  public static final int RGBA32 = 2;
  public static final int ABGR32 = 3;
  public static final int BGRA32 = 4;
  public static final int RGB24 = 5;
  public static final int BGR24 = 6;
  /**
   * The BE and LE suffixes set the byte order of each 16-bit 565 pixel: big-endian or
   * little-endian.
   */
  public static final int RGB565BE = 7;
  public static final int RGB565LE = 8;
  public static final int BGR565BE = 9;
  public static final int BGR565LE = 10;
  public static final int YUV420 = 11;
  public static final int YUYV422 = 12;
  public static final int UYVY422 = 13;
  public static final int H264 = 14;
  public static final int MJPEG = 15;
  public static final int MJPEG_BASE64 = 16;
  public static final int H264_BASE64 = 17;
  public static final int AUDIORAW = 18;
  public static final int G726 = 19;
  public static final int G711U = 20;
  public static final int PCM = 21;
  public static final int ADPCM = 22;
  public static final int G711A = 23;
  public static final int AAC = 24;
  public static final int HEVC = 25;
}
