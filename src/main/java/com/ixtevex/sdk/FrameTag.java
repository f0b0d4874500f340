/*
 * Distinct 32-bit tag values that mark a frame as live or as one of three kinds of playback frame.
 */
package com.ixtevex.sdk;

public class FrameTag {

  public FrameTag() {
  }

  public static final int LIVE_FRAME = 0x4556494C ;
  public static final int PLAYBACK_FRAME = 0x4B424C50 ;
  public static final int PLAYBACK_S_FRAME = 0x46534250 ;
  public static final int PLAYBACK_E_FRAME = 0x46454250 ;
  
}
