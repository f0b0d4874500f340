/*
 * Variant 2 queries by start number, record type, int start and end times, and a record path
 * string.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType2 extends GetPlaybackListArgs {

  public GetPlaybackListArgsType2() {
    super();
    this.argsType = 2;

  }

  public int startNo;
  public int recordType;
  public int startTime;
  public int endTime;
  public String recordPath;
}
