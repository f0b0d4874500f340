/*
 * Variant 0 gives long start and end times plus a stream type.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType0 extends OpenPlaybackArgs {

  public OpenPlaybackArgsType0 () {
    super ();
    this.argsType = 0;
    
  }
  
  public long sTime;
  public long eTime;
  public int streamType;
}
