/*
 * Identifies one picture by type, time and format.
 */
package com.ixtevex.sdk;

public class PictureInfo {

  public int type;
  public long time;
  public int format;
}
