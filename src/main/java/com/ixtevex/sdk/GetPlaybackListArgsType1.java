/*
 * Variant 1 queries recordings for one calendar day, given as year, month and day.
 */
package com.ixtevex.sdk;

public class GetPlaybackListArgsType1 extends GetPlaybackListArgs {

  public GetPlaybackListArgsType1() {
    super();
    this.argsType = 1;

  }

  public int year;
  public int month;
  public int day;

}
