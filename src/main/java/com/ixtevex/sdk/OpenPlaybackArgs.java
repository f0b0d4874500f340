/*
 * Serializable base argument type for openPlayback; argsType tags the variant and defaults to 0.
 */
package com.ixtevex.sdk;

import java.io.Serializable;

public class OpenPlaybackArgs implements Serializable {

  public OpenPlaybackArgs() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
