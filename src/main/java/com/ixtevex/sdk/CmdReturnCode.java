/*
 * Result codes for SDK calls: 0 means success and failures are negative, e.g. -2 for bad
 * arguments.
 */
package com.ixtevex.sdk;

public class CmdReturnCode {
  public CmdReturnCode() {
  }

  public static final int SUCCESS = 0;
  public static final int FAIL = -1;
  public static final int ERR_ARGS = -2;
  public static final int UNSUPPORT = -9;
  public static final int FORMAT_UNSUPPORT = -15;
}
