/*
 * Variant 1 gives a start point as year, month, day, hour and minute.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType1 extends OpenPlaybackArgs {

  public OpenPlaybackArgsType1() {
    super();
    this.argsType = 1;

  }

  public int year;
  public int month;
  public int day;
  public int hour;
  public int minute;
}
