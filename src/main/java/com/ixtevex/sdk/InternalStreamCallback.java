/*
 * Static helper that passes a FrameData to the given StreamCallback's onCallback; a null cb throws
 * NullPointerException.
 */
package com.ixtevex.sdk;

public class InternalStreamCallback {

  public InternalStreamCallback() {
  }

  public static void callback(FrameData frameData, StreamCallback cb){
    cb.onCallback(frameData);
  }
}
