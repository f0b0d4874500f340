/*
 * Logging levels, from NO (0) through ERR and DBG to ALL (3).
 */
package com.ixtevex.sdk;

public class LogLevel {
  public LogLevel() {
  }

  public static final int NO = 0;
  public static final int ERR = 1;
  public static final int DBG = 2;
  public static final int ALL = 3;
}
