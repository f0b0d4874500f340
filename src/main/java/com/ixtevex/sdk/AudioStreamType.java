/*
 * Integer codes that select the main (0) or sub (1) audio stream.
 */
package com.ixtevex.sdk;

public class AudioStreamType {
  public static final int MAIN_AUDIO_STREAM = 0;
  public static final int SUB_AUDIO_STREAM = 1;

}
