/*
 * Codes for how a device is reached: by URL (0), by UID (1), or the default way (2).
 */
package com.ixtevex.sdk;

public class ConnectionType {
  public ConnectionType() {
  }
  
  public static final int CONNECTION_URL = 0;
  public static final int CONNECTION_UID = 1;
  public static final int CONNECTION_DEFAULT = 2;
  
}
