/*
 * Base argument type for getPlaybackRecordList; its subclasses set argsType to 0 through 5.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgs {

  public GetPlaybackListArgs() {
    this.argsType = 0;
    
  }
  
  public int argsType;
}
