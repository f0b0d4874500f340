/*
 * Variant 3 has variant 2's fields minus the path, with the start and end times widened to long.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType3 extends GetPlaybackListArgs {

  public GetPlaybackListArgsType3() {
    super();
    this.argsType = 3;

  }

  public int startNo;
  public int recordType;
  public long startTime;
  public long endTime;

}
