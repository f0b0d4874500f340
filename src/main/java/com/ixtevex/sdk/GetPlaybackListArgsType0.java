/*
 * Variant 0 queries recordings by start number, count, type, and long start and end times.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType0 extends GetPlaybackListArgs {

  public GetPlaybackListArgsType0 () {
    super ();
    this.argsType = 0;
    
  }
  
  public int startNo;
  public int cnt;
  public int type;
  public long sTime;
  public long eTime;


}
