/*
 * Variant 2 gives int start and end times, an offset time and a video mode.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType2 extends OpenPlaybackArgs {

  public OpenPlaybackArgsType2() {
    super();
    this.argsType = 2;

  }

  public int sTime;
  public int eTime;
  public int offsetTime;
  public int videoMode;
}
