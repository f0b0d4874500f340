/*
 * Variant 3 names the recording to play by a file path string.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType3 extends OpenPlaybackArgs {

  public OpenPlaybackArgsType3() {
    super();
    this.argsType = 3;

  }

  public String filePath;

}
