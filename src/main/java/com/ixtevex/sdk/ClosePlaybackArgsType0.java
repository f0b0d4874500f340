/*
 * Variant with argsType 0 and no extra fields; the tag equals the base default.
 */
package com.ixtevex.sdk;

public class ClosePlaybackArgsType0 extends ClosePlaybackArgs {

  public ClosePlaybackArgsType0 () {
    super ();
    this.argsType = 0;
    
  }
  
}
