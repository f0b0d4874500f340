/*
 * Event id codes. Codes 90 to 95 report recording errors such as lack of space or a changed
 * resolution, and 88 reports a network disconnect.
 */
package com.ixtevex.sdk;

public class EventId {

  public EventId() {
  }

  public static final  int RECORD_ERROR_NO_ENOUGE_SPACE = 90;
  public static final  int RECORD_ERROR_MAX_FILE = 91;
  public static final  int RECORD_ERROR_SOLUTION_CHG = 92;
  public static final  int RECORD_ERROR_FILE_PATH_NOEXIST = 93;
  public static final  int RECORD_ERROR_VIDEO_FMT_CHG = 95;
  public static final  int NET_STATE_DISCONNECT = 88;
}
