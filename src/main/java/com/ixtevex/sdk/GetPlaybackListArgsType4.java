/*
 * Variant 4 adds a count to variant 3's fields; here recordPath is an int, not a string.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType4 extends GetPlaybackListArgs {

  public GetPlaybackListArgsType4() {
    super();
    this.argsType = 4;

  }

  public int startNo;
  public int recordType;
  public long startTime;
  public long endTime;
  public int recordPath;
  public int cnt;

}
