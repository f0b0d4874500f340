/*
 * Base argument type for closePlayback; argsType tags the subclass variant and defaults to 0.
 */
package com.ixtevex.sdk;

public class ClosePlaybackArgs {

  public ClosePlaybackArgs() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
